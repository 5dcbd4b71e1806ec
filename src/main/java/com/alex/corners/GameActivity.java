/*
 * Runs one game screen. onCreate makes sure the shared engine objects in GameState exist, then
 * setUpGame loads settings and either a fresh board or the saved game, builds the view tree for
 * portrait or landscape, and starts the timers and the first turn. Play moves forward through
 * async tasks: startNextTurn picks HumanMoveTask or ComputerMoveTask by board.dirty, an undo
 * starts StartTurnTask, a normal-mode move starts ResumeGameTask, and a finished move can start
 * GameResultTask. Taps on the board go to onBoardTap and touches on the turn indicator go to
 * onBoardTouch for undo. onSaveInstanceState keeps a snapshot in GameState.saveData, which
 * loadGameState reads on the next creation.
 */
package com.alex.corners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alex.corners.board.BoardResources;
import com.alex.corners.board.BoardView;
import com.alex.corners.board.SoundManager;
import com.alex.corners.board.TurnIndicatorView;
import com.alex.corners.engine.Board;
import com.alex.corners.engine.BoardLayout;
import com.alex.corners.engine.Difficulty;
import com.alex.corners.engine.GameSettings;
import com.alex.corners.engine.GameState;
import com.alex.corners.engine.Modes;
import com.alex.corners.engine.Move;
import com.alex.corners.engine.MoveSearcher;
import com.alex.corners.engine.MoveKind;
import com.alex.corners.engine.SaveGame;
import com.alex.corners.engine.SessionStore;
import com.alex.corners.engine.Timer;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Random;

public class GameActivity extends Activity
{
	AdView adView;
	int undoCount = 0;
	int draws = 0;
	int humanWins = 0;
	int currentGame = 1;
	BoardView board;
	TurnIndicatorView turnIndicator;
	int gridSize = 1;
	int hintCount = 0;
	/**
	 * Created in startGame with RepaintTimerTask and an interval of 500; moveTimer uses
	 * RedrawTimerTask at settings.moveInterval.
	 */
	Timer hintTimer;
	/**
	 * Static, so it outlives a single activity instance; initGameData builds the searcher, sound
	 * manager and board resources only on the first run while it is false.
	 */
	static Boolean initialized = false;
	LinearLayout leftPanel;
	Timer moveTimer;
	LinearLayout root;

	/**
	 * kind is the value classifyMove returned for the move just played.
	 */
	void startResultTask(int kind)
	{
		new GameResultTask(this).execute(kind);
	}

	/**
	 * Sets board.dirty before the task starts, so getCurrentPlayer and canPlayerMove already see
	 * the new turn.
	 */
	private void startPlayerMove(Board cells)
	{
		board.dirty = true;
		new HumanMoveTask(this).execute(cells);
	}

	/**
	 * Requires startGame to have created both timers first.
	 */
	void setTimersEnabled(boolean enabled)
	{
		if (enabled)
		{
			hintTimer.start();
			moveTimer.start();
		}
		else
		{
			hintTimer.stop();
			moveTimer.stop();
		}
	}

	/**
	 * Clearing board.dirty is what lets onBoardTap accept taps outside normal mode.
	 */
	private void startComputerMove(Board cells)
	{
		board.dirty = false;
		new ComputerMoveTask(this).execute(cells);
	}

	/**
	 * A null load falls back to defaults. The audio and vibration flags are then copied into
	 * GameState.player, so initGameData must already have run.
	 */
	void loadSettings()
	{
		// load the stats
		GameState.stats = SessionStore.load(getApplicationContext());
		if (GameState.stats == null)
			GameState.stats = new SessionStore();
		// game settings
		GameState.settings = GameSettings.load(getApplicationContext());
		if (GameState.settings == null)
			GameState.settings = new GameSettings();
		GameState.player.musicEnabled = GameState.settings.musicEnabled;
		GameState.player.soundEnabled = GameState.settings.soundEnabled;
		GameState.player.vibrationEnabled = GameState.settings.vibrationEnabled;

	}

	/**
	 * Takes one of two paths. With no save, difficulty comes from the custom settings when mode is
	 * 0 and from the mode's preset otherwise, and a new board is built. With a save, each stored
	 * field is copied back into rules, settings and the board view.
	 */
	private void loadGameState()
	{
		loadSettings();
		if (GameState.saveData == null)
		{
			//start a fresh game
			//use the custom difficulty or a preset level
			if (GameState.settings.mode == 0)
				GameState.rules.difficulty = GameState.settings.difficulty;
			else
				GameState.rules.difficulty = Difficulty.getDifficulty(GameState.settings.mode);
			// Must come before initZones and the Board constructor, because both read the width
			// and height it sets.
			applyBoardSize();
			GameState.rules.boardLayout = BoardLayout.getPreset(GameState.rules.difficulty.speed);
			GameState.rules.boardLayout.initZones(GameState.settings.boardWidth, GameState.settings.boardHeight);
			// load matching graphics
			GameState.rules.loadLayout(getBaseContext(), GameState.settings.layout, GameState.settings.boardWidth, GameState.settings.boardHeight);
			board = new BoardView(this, new Board(GameState.settings.boardWidth, GameState.settings.boardHeight));
			board.board.updateCells();
		}
		else
		{
			// restore the game
			GameState.rules.difficulty = GameState.saveData.difficulty;
			GameState.rules.boardLayout = GameState.saveData.layout;
			GameState.rules.boardLayout.initZones(GameState.saveData.board.width, GameState.saveData.board.height);
			GameState.settings.layout = GameState.saveData.hintsUsed;
			GameState.settings.mode = GameState.saveData.mode;
			
			GameState.settings.gameType = GameState.saveData.turn;
			GameState.rules.playerOneTurn = GameState.saveData.soundOn;
			// Settings overwritten from the save are written to storage right away.
			GameSettings.save(getBaseContext(), GameState.settings);
			GameState.rules.loadLayout(getBaseContext(), GameState.settings.layout, GameState.saveData.board.width, GameState.saveData.board.height);
			GameState.rules.undoneMoves = GameState.saveData.level;
			board = new BoardView(this, GameState.saveData.board);
			// game state
			board.setSelectorPosition(GameState.saveData.boardWidth, GameState.saveData.boardHeight);
			board.moveHistory = GameState.saveData.history;
			board.dirty = GameState.saveData.hasHint;
			board.undoQueue = GameState.saveData.moves;
			board.hintVisible = GameState.saveData.saved;
			board.currentMove = GameState.saveData.lastMove;
			board.progress = GameState.saveData.moveCount;
		}
	}

	/**
	 * Reloads graphics for the current board size, then sizes every view from the display metrics;
	 * onConfigurationChanged calls it again after tearing down the old views.
	 */
	private void buildLayout()
	{
		GameState.rules.loadLayout(getBaseContext(), GameState.settings.layout, board.board.width, board.board.height);
		board.rebuildSelector(getBaseContext());
		DisplayMetrics metrics = getBaseContext().getResources().getDisplayMetrics();
		turnIndicator = new TurnIndicatorView(this);
		turnIndicator.setOnTouchListener(new BoardTouchListener(this));
		root = new LinearLayout(this);
		if (GameState.rules.portrait)
		{
			// portrait
			float screenWidth = metrics.widthPixels;
			// Example: cellSize 40, 8 rows, boardMargin 10 give 340; on an 800-pixel-tall screen
			// margin is 460, so the indicator and the ad each get 230 pixels of height.
			float boardHeight = GameState.rules.cellSize * board.board.height + GameState.rules.boardMargin * 2;
			float margin = metrics.heightPixels - boardHeight;
			root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
			root.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams canvasParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

			canvasParams.height = (int) (margin / 2.0f);
			canvasParams.width = (int) screenWidth;
			// In portrait the indicator panel spans the full screen width.
			GameState.rules.gridWidth = (int) screenWidth;
			turnIndicator.setBackgroundResource(R.drawable.gamebg_up);

			adView = new AdView(this, new AdSize(-1, -2), GameState.appKey);
			AdRequest request = new AdRequest();
			adView.loadAd(request);
			adView.refreshDrawableState();
			adView.setVisibility(View.VISIBLE);

			LinearLayout.LayoutParams advParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
			advParams.height = (int) (margin / 2.0f);
			advParams.width = (int) screenWidth;
			adView.setBackgroundResource(R.drawable.gamebg_down);
			adView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

			LinearLayout.LayoutParams gameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
			gameParams.height = (int) boardHeight;
			gameParams.width = (int) screenWidth;
			// Vertical stack: turn indicator above, board in the middle, ad below.
			root.addView(turnIndicator, canvasParams);
			root.addView(board, gameParams);
			root.addView(adView, advParams);
		}
		else
		{
			// landscape
			float screenHeight = metrics.heightPixels;
			float screenWidth = metrics.widthPixels;
			// The board is square here and sized from its width. Example: cellSize 50, 8 columns,
			// margin 10 give 420; on 1280x800, marginWidth is 860 and marginHeight 380.
			float boardSize = GameState.rules.cellSize * board.board.width + GameState.rules.boardMargin * 2;
			float marginWidth = screenWidth - boardSize;
			float marginHeight = screenHeight - boardSize;
			root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
			root.setOrientation(LinearLayout.VERTICAL);
			LinearLayout boardArea = new LinearLayout(this);
			boardArea.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
			boardArea.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams areaParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
			areaParams.height = (int) boardSize;
			areaParams.width = (int) screenWidth;
			leftPanel = new LinearLayout(this);
			leftPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
			LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
			rightParams.height = (int) boardSize;
			// The cast comes before the division, so this is integer division: 861 becomes 430.
			rightParams.width = (int) marginWidth / 2;
			leftPanel.setBackgroundResource(R.drawable.stateleft_bg);

			LinearLayout.LayoutParams canvasParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

			canvasParams.height = (int) boardSize;
			canvasParams.width = (int) marginWidth / 2;
			GameState.rules.gridWidth = (int) marginWidth / 2;
			turnIndicator.setBackgroundResource(R.drawable.gamebg_up);

			adView = new AdView(this, new AdSize(-1, -2), GameState.appKey);
			AdRequest request = new AdRequest();
			adView.loadAd(request);
			adView.refreshDrawableState();
			adView.setVisibility(View.VISIBLE);

			LinearLayout.LayoutParams advParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
			advParams.height = (int) marginHeight;
			advParams.width = (int) screenWidth;
			adView.setBackgroundResource(R.drawable.advbg);
			adView.setGravity(Gravity.CENTER);

			LinearLayout.LayoutParams gameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
			gameParams.height = (int) boardSize;
			gameParams.width = (int) boardSize;
			// Ad row on top, then a horizontal row of left panel, board and turn indicator, each
			// side panel taking half the spare width.
			root.addView(adView, advParams);
			boardArea.addView(leftPanel, rightParams);
			boardArea.addView(board, gameParams);
			boardArea.addView(turnIndicator, canvasParams);
			root.addView(boardArea, areaParams);
		}

		setContentView(root);
		// Keeps the display awake while this layout is shown.
		root.setKeepScreenOn(true);
	}

	/**
	 * Attaches listeners and starts the timers, then decides the first move. A fresh game uses
	 * settings.firstTurn per mode; a restored game resumes from board.dirty.
	 */
	private void startGame()
	{
		// set up listeners
		board.setOnTouchListener(new BoardMoveListener(this));
		turnIndicator.setOnTouchListener(new BoardTapListener(this));
		// start the game loops
		moveTimer = new Timer(new RedrawTimerTask(this), GameState.settings.moveInterval);
		hintTimer = new Timer(new RepaintTimerTask(this), 500);
		setTimersEnabled(true);
		// see who makes the first move
		Random random = new Random();
		if (GameState.saveData == null)
		{
			GameState.rules.dirty = false;
			if (!Modes.isNormalMode())
			{
				if (Modes.isLocked())
				{
					// firstTurn 2 means a random pick between 0 and 1; 0 means the side run by
					// startComputerMove moves first.
					int who = GameState.settings.firstTurn;
					if (who == 2)
						who = random.nextInt(2);
					GameState.rules.playerOneTurn = true;
					if (who == 0)
					{
						board.dirty = false;
						startComputerMove(board.board);
					}
					else
					{
						board.dirty = true;
						startPlayerMove(board.board);
					}
				}
				else
				{
					// Unlocked, non-normal mode: when who is 0 no task starts and legal moves are
					// marked, so the game waits for a tap.
					int who = GameState.settings.firstTurn;
					if (who == 2)
						who = random.nextInt(2);
					GameState.rules.playerOneTurn = true;
					if (who == 0)
					{
						board.dirty = false;
						board.markLegalMoves(false, null);
					}
					else
					{
						board.dirty = true;
						startPlayerMove(board.board);
					}
				}
			}
			else
			{
				int who = GameState.settings.firstTurn;
				if (who == 2)
					who = random.nextInt(2);
				// In normal mode both sides are human, so playerOneTurn only records whose turn it is
				// and no task is started.
				GameState.rules.playerOneTurn = who == 0;
				board.markLegalMoves(!GameState.rules.playerOneTurn, null);
			}
		}
		else
		{
			// game restored
			GameState.rules.dirty = true;
			if (board.dirty)
			{
				startPlayerMove(board.board);
			}
			else
			{
				board.markLegalMoves(!GameState.rules.playerOneTurn, null);
			}
		}
		// Updates the indicator so it shows the first turn.
		refreshBoard();
	}

	/**
	 * Depth 0, 1 and 2 give 6x6, 8x8 and 10x10; any other depth leaves the stored size unchanged.
	 */
	private void applyBoardSize()
	{
		switch (GameState.rules.difficulty.depth)
		{
			case 0:
				GameState.settings.boardWidth = 6;
				GameState.settings.boardHeight = 6;
				break;
			case 1:
				GameState.settings.boardWidth = 8;
				GameState.settings.boardHeight = 8;
				break;
			case 2:
				GameState.settings.boardWidth = 10;
				GameState.settings.boardHeight = 10;
				break;
		}
	}

	/**
	 * Hands the task a new Board built from the live one; board.dirty picks which task runs.
	 */
	final void startNextTurn()
	{
		Board cellCopy = new Board(board.board);
		if (board.dirty)
		{
			startPlayerMove(cellCopy);
		}
		else
		{
			startComputerMove(cellCopy);
		}
	}

	private void startOpponentTask()
	{
		new StartTurnTask(this).execute();
	}

	final void startComputerTurn()
	{
		new ResumeGameTask(this).execute();
	}

	/**
	 * An empty history counts as true. Otherwise entry 0 of moveHistory has its piece compared
	 * with getCurrentPlayer.
	 */
	final boolean isLastMoveBy()
	{
		if (board.moveHistory.size() == 0)
			return true;
		Move move = (Move) board.moveHistory.get(0);
		return getCurrentPlayer() == move.piece;
	}

	private int getCurrentPlayer()
	{
		// Side 3 or 2 is compared against Move.piece; which value stands for which side
		// follows the turn flag of the current mode.
		int side = 3;
		// Trace: normal mode with playerOneTurn false gives 2; other modes with board.dirty true
		// give 2; every other case gives 3.
		if (Modes.isNormalMode())
		{
			if (!GameState.rules.playerOneTurn)
			{
				side = 2;
			}
		}
		else
		{
			if (board.dirty)
				side = 2;
		}
		return side;
	}

	/**
	 * Must run before setUpGame, since loadSettings and loadGameState use GameState.player and
	 * GameState.rules.
	 */
	void initGameData()
	{
		if (!GameActivity.initialized)
		{
			GameState.searcher = new MoveSearcher();
			GameState.player = new SoundManager(getBaseContext());
			GameState.rules = new BoardResources();
			GameActivity.initialized = true;
		}
	}

	/**
	 * Undo via the turn indicator. It is ignored while a move is still playing, when the touch is
	 * outside the indicator, in locked mode, or while selected is already true. A successful
	 * undoMove sets selected and starts StartTurnTask.
	 */
	public void onBoardTouch(int x, int y)
	{
		if (board.hasCurrentMove() || !turnIndicator.containsPoint(x, y))
			return;
		if (!Modes.isLocked())
		{
			if (!turnIndicator.selected && canPlayerMove())
			{
				turnIndicator.selected = undoMove();
				if (turnIndicator.selected)
				{
					turnIndicator.invalidate();
					startOpponentTask();
				}
			}

		}
	}

	/**
	 * Lose sends particles down and Win sends them up; any other outcome shows the dialog without
	 * particles. The dialog cannot be cancelled, so OK, handled by ExitToMenuListener, is the only
	 * way out.
	 */
	public void showResultDialog(String title, String message, GameOutcome outcome)
	{
		if (outcome == GameOutcome.Lose)
		{
			board.particlesUpward = false;
			board.animatingParticles = true;
		}
		else if (outcome == GameOutcome.Win)
		{
			board.particlesUpward = true;
			board.animatingParticles = true;
		}
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setButton("OK", new ExitToMenuListener(this));
		alertDialog.show();
	}

	/**
	 * The order matters: loadGameState creates board, buildLayout needs it and creates
	 * turnIndicator, and startGame attaches listeners to both.
	 */
	void setUpGame()
	{
		loadGameState();
		buildLayout();
		startGame();
	}

	/**
	 * Two-tap move input. A tap on a cell marked for the side to move selects it and marks its
	 * moves. A later tap on an occupied cell while the selector is visible builds a move from the
	 * selector to that cell. The searcher must return a matching move; null means the tap does
	 * nothing.
	 */
	public void onBoardTap(int x, int y)
	{
		if (Modes.isLocked())
			return;
		Point cell = board.screenToCell(x, y);
		if (cell.x == -1)
			return;
		if (!board.hasCurrentMove())
		{
			// Normal mode always accepts taps; other modes accept them only while board.dirty is
			// false.
			if (!board.dirty && !Modes.isNormalMode() || Modes.isNormalMode())
			{
				if (board.board.isMarkedFor(cell, !GameState.rules.playerOneTurn))
				{
					board.showSelector(cell);
					board.markLegalMoves(!GameState.rules.playerOneTurn, cell);
					GameState.player.playSelect();
				}
				else if (board.isHintVisible() && board.board.isOccupied(cell))
				{
					int cellValue = board.board.cells[board.getSelectorPoint().x][board.getSelectorPoint().y];
					Move requested = new Move(board.getSelectorPoint().x, board.getSelectorPoint().y,
						cell.x, cell.y, MoveKind.MOVE, cellValue, false);
					Move selected = GameState.searcher.findMatchingMove(board.board, requested, !GameState.rules.playerOneTurn);
					if (selected != null)
					{
						board.clearMarks();
						board.hideSelector();
						int kind = GameState.searcher.classifyMove(board.board, selected);
						// preview is built and has the move chain applied before playMove, and it
						// is what the next player task receives.
						Board preview = new Board(board.board);
						preview.applyMoveChain(selected);
						board.playMove(selected);
						// kind 3, or the same side having moved last, hands the turn over;
						// any other value goes to the result task.
						if (kind == 3 || isLastMoveBy())
						{
							if (!Modes.isNormalMode())
							{
								startPlayerMove(preview);
							}
							else
							{
								GameState.rules.playerOneTurn = !GameState.rules.playerOneTurn;
								startComputerTurn();
							}
						}
						else
						{
							startResultTask(kind);
						}
					}
				}
			}
		}
	}

	/**
	 * highlighted shows whether an undo is available right now.
	 */
	void refreshBoard()
	{
		turnIndicator.setTurn(board.board, board.dirty);
		turnIndicator.highlighted = canPlayerMove();
		turnIndicator.invalidate();
	}

	/**
	 * Same as setTimersEnabled(false); the in-game menu calls it before finishing this activity.
	 */
	public void pauseTimers()
	{
		hintTimer.stop();
		moveTimer.stop();
	}

	/**
	 * Outside normal mode it undoes two moves and refuses when only one exists. In normal mode it
	 * undoes one and flips the turn. The count is capped: maxFrames 5 and undoneMoves 4 give
	 * min(5, 6) = 5.
	 */
	boolean undoMove()
	{
		if (board.moveHistory.size() == 0)
			return false;
		if (!Modes.isNormalMode())
		{
			if (board.moveHistory.size() == 1)
				return false;
			board.undoMoves(2);
			// Each undone move is counted, up to maxFrames.
			GameState.rules.undoneMoves = Math.min
				(GameState.settings.maxFrames, GameState.rules.undoneMoves + 2);
		}
		else
		{
			GameState.rules.playerOneTurn = !GameState.rules.playerOneTurn;
			board.undoMoves(1);
			GameState.rules.undoneMoves = Math.min
				(GameState.settings.maxFrames, GameState.rules.undoneMoves + 1);
		}
		board.clearMarks();
		board.hideSelector();
		GameState.player.playBack();
		return true;
	}

	/**
	 * Holds the same limits as undoMove. There must be history; outside normal mode board.dirty
	 * must also be false and there must be at least two entries. Non-normal, dirty false, one
	 * entry gives false.
	 */
	boolean canPlayerMove()
	{
		return ((!board.dirty || Modes.isNormalMode()) && board.moveHistory.size() != 0)
		&& (Modes.isNormalMode() ? true
			: board.moveHistory.size() != 1);

	}

	/**
	 * The board and this activity are published through GameState so the menu page can save the
	 * board or finish this activity; this activity is not finished here.
	 */
	@Override
	public void onBackPressed()
	{
		GameState.board = board;
		Intent intent = new Intent();
		intent.setClass(getBaseContext(), InGameMenu_Page.class);
		GameState.activity = this;
		startActivity(intent);
	}

	/**
	 * The board view instance is kept so game state survives. It is detached from whichever layout
	 * holds it (root in portrait, boardArea in landscape) before buildLayout adds it to a new
	 * parent.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		root.removeView(board);
		root.removeView(turnIndicator);
		if (leftPanel != null)
			root.removeView(leftPanel);
		root.removeView(adView);
		LinearLayout parent = (LinearLayout) board.getParent();
		if (parent != null)
		{
			parent.removeAllViews();
		}
		root = null;
		turnIndicator.setBackgroundColor(Color.TRANSPARENT);
		adView.setBackgroundColor(Color.TRANSPARENT);
		adView.destroy();
		turnIndicator = null;
		leftPanel = null;
		adView = null;
		buildLayout();
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);

		initGameData();
		// Small screens are locked to portrait before the layout is measured from the display
		// metrics.
		if (!BoardResources.isLargeScreen)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setUpGame();
		if (BoardResources.isLargeScreen)
		{
			setRequestedOrientation(getRequestedOrientation());
		}
	}

	@Override
	public void onDestroy()
	{
		// Settings are saved whenever the activity is destroyed.
		GameSettings.save(getApplicationContext(), GameState.settings);
		if (adView != null)
		{
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// The snapshot goes into the static GameState.saveData rather than the bundle;
		// loadGameState takes its restore path when this is non-null.
		GameState.saveData = new SaveGame(board, GameState.rules.undoneMoves);
		super.onSaveInstanceState(outState);
	}
}
