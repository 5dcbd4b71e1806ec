/*
 * Chooses computer moves by generating candidate moves for one side, extending jumps into
 * multi-hop chains and scoring them by lookahead. collectMoves finds the side's pieces, takes
 * steps and jumps from one of the orthogonal generators (which add diagonals under autoPlay) and
 * splices in chained jumps up to searchDepth. chooseBestMove then runs either an endgame search
 * that links the side's own follow-up moves or a main search that subtracts the opponent's best
 * reply. pickBestMove prefers any line that brings every piece into its goal zone; otherwise
 * pickRandomBest breaks ties at random. The generators read GameState.rules, so it must be set
 * first.
 */
package com.alex.corners.engine;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class MoveSearcher
{

    /**
     * Static and replaced on every constructor call; pickRandomBest needs it, so an instance must
     * exist before any search.
     */
    static Random random;
    final int rowLimit = 3;
    final int colLimit = 7;
    int piecesLeft = 0;
    /**
     * Jump-chain depth for collectMoves; findMatchingMove sets 7 for its one call and then resets
     * it to 3.
     */
    int searchDepth = 3;


    public MoveSearcher()
    {
        random = new Random();
    }

    /**
     * Plays each candidate on a copy together with every Move linked through reply, and keeps
     * those after which allInGoal holds for the side passed as ignoreJumps (callers pass sideTop).
     * Returns the first of the cheapest keepers, or null when none finishes, which chooseBestMove
     * takes as the cue to look deeper or fall back.
     */
    private Move pickBestMove(Board board, List moves, boolean ignoreJumps)
    {

        List bestMoves = new ArrayList();
        for (Iterator i = moves.iterator(); i.hasNext(); )
        {
            Move move = (Move) i.next();
            Board newBoard = new Board(board);
            // play the move together with its chain of planned replies
            for (Move step = move; step != null; step = step.reply) newBoard.applyMoveChain(step);

            if (allInGoal(newBoard, ignoreJumps)) bestMoves.add(move);
        }

        return (bestMoves.size() == 0) ? null : (Move) keepLowestCost(bestMoves).get(0);
    }

    /**
     * Takes the highest value() and picks at random among all moves that share it; when
     * considerJumps is set, those ties are first narrowed to the lowest cost(). An empty list
     * yields a NONE move from (0,0) to (0,0) with piece 1, and the reply scorers then use its
     * value().
     */
    private Move pickRandomBest(List moves, boolean considerJumps)
    {
        Move bestMove = (moves.size() == 0) ? new Move(0, 0, 0, 0, MoveKind.NONE, 1, false) : (Move) moves.get(0);
        List bests = new ArrayList();
        for (Iterator i = moves.iterator(); i.hasNext(); )
        {
            Move m = (Move) i.next();
            // Example: values 4, 7, 7, 2 leave bestMove at the first 7, and the next pass gathers
            // both 7s.
            bestMove = (m.value() > bestMove.value()) ? m : bestMove;
        }

        for (Iterator i = moves.iterator(); i.hasNext(); )
        {
            Move m = (Move) i.next();
            if (m.value() == bestMove.value()) bests.add(m);
        }

        if (bests.size() != 0)
            if (considerJumps)
            {
                List equals = keepLowestCost(bests);
                bestMove = (Move) equals.get(random.nextInt(equals.size()));
            }
            else
            {
                bestMove = (Move) bests.get(random.nextInt(bests.size()));
            }

        return bestMove;

    }

    /**
     * Two-sided lookahead: each move is played on a copy, replies are generated for sideTop (the
     * opponent, since chooseBestMove passes !sideTop) and scored recursively with the sides
     * swapped, then the best reply's value() is subtracted from the move's score and the reply is
     * linked. Example at plyDepth 1: a score of 5 and a reply value of 3 leave 2.
     */
    private void applyReplyPenalty(Board board, Boolean sideTop, List moves, int plyDepth)
    {
        if (plyDepth == 0) return;
        for (Iterator i = moves.iterator(); i.hasNext(); )
        {
            Move move = (Move) i.next();
            Board newBoard = new Board(board);
            newBoard.applyMoveChain(move);
            List replies = getLegalMoves(newBoard, sideTop);
            applyReplyPenalty(newBoard, !sideTop, replies, plyDepth - 1);
            Move reply = pickRandomBest(replies, false);
            move.score = move.score - reply.value();
            move.reply = reply;
        }

    }

    /**
     * Each jump not yet flagged chained is played on a copy. Further jumps from its landing cell,
     * excluding move.direction, are expanded recursively to depth levels and spliced in by
     * insertJumpBranches. filterJumps drops plain steps, so a chain only ever continues by
     * jumping.
     */
    private void expandJumpChains(Board board, List moves, int depth)
    {

        if (depth == 0) return;
        // only the moves present before expansion are examined; added branches are not revisited here
        int size = moves.size();
        for (int i = 0; i < size; i++)
        {
            Move move = (Move) moves.get(i);
            if (move.jump && !move.chained)
            {
                Board newBoard = new Board(board);
                newBoard.applyMove(move);
                List continuations = getOrthogonalMovesAny(newBoard, move.endX, move.endY, move.direction);
                continuations = filterJumps(continuations);
                if (continuations.size() != 0)
                {
                    expandJumpChains(newBoard, continuations, depth - 1);
                    insertJumpBranches(moves, i, continuations);
                }
            }
        }

    }

    /**
     * Adds branches without removing any: the entry at idx now continues through the first
     * continuation, an appended chained copy keeps the lone jump, and each further continuation
     * gets its own appended copy. Example: a jump J with continuations C1 and C2 leaves J-then-C1
     * at idx, then J alone and J-then-C2 at the end.
     */
    private void insertJumpBranches(List moves, int idx, List continuations)
    {
        Move move = (Move) moves.get(idx);
        Move movecopy = new Move(move);
        // expandJumpChains never expands a move flagged chained.
        movecopy.chained = true;
        moves.add(movecopy);
        move.next = (Move) continuations.get(0);

        for (int i = 1; i < continuations.size(); i++)
        {
            Move branchCopy = new Move(move);
            branchCopy.next = (Move) continuations.get(i);
            moves.add(branchCopy);
        }
    }

    /**
     * Returns a new list of every move whose cost() equals the minimum, in original order; an
     * empty input is returned unchanged. Example: costs 3, 1, 2, 1 keep the second and fourth
     * moves.
     */
    private List keepLowestCost(List moves)
    {
        if (moves.size() != 0)
        {
            Move lowestCost = (Move) moves.get(0);
            for (Iterator i = moves.iterator(); i.hasNext(); )
            {
                Move m = (Move) i.next();
                lowestCost = (m.cost() < lowestCost.cost()) ? m : lowestCost;
            }

            List cheapest = new ArrayList();
            for (Iterator i = moves.iterator(); i.hasNext(); )
            {
                Move m = (Move) i.next();
                if (m.cost() == lowestCost.cost()) cheapest.add(m);
            }

            moves = cheapest;
        }
        return moves;
    }

    /**
     * Same-side lookahead for the endgame: each move's follow-up is another move by the same side,
     * chosen recursively to plyDepth and linked as reply, and 90% of its value() is added to the
     * score. Example: a score of 4 and a follow-up value of 5 give (int) 8.5 = 8. plyDepth 0
     * leaves scores and links untouched.
     */
    private void applyWeightedReplies(Board board, Boolean sideTop, List moves, int plyDepth)
    {
        if (plyDepth == 0) return;
        for (Iterator i = moves.iterator(); i.hasNext(); )
        {
            Move move = (Move) i.next();
            Board newBoard = new Board(board);
            newBoard.applyMoveChain(move);
            List replies = getLegalMoves(newBoard, sideTop);
            applyWeightedReplies(newBoard, sideTop, replies, plyDepth - 1);
            Move reply = pickRandomBest(replies, false);
            move.score = (int) (move.score + 0.9D * reply.value());
            move.reply = reply;
        }

    }

    /**
     * Scans y in the outer loop and x in the inner loop, so points come back row by row; cells are
     * indexed [x][y].
     */
    private List findPieces(Board board, Boolean sideTop)
    {
        List found = new ArrayList();
        for (int k = 0; k < board.height; k++)
        {
            for (int l = 0; l < board.width; l++)
                // cell value 2 marks the top side's pieces, 3 the other side's
                if (sideTop)
                {
                    if (board.cells[l][k] == 2) found.add(new Point(l, k));
                }
                else
                {
                    if (board.cells[l][k] == 3) found.add(new Point(l, k));
                }

        }

        return found;
    }

    /**
     * Diagonal moves added by getOrthogonalMoves under autoPlay. exceptDirection blocks one
     * diagonal (1 +x+y, 2 -x+y, 3 -x-y, 4 +x-y; 0 none). Value 2 steps only to (x-1, y+1) and
     * value 3 only to (x+1, y-1), but both jump two cells diagonally every way over a middle cell
     * that is not 1; jumps check only the landing cell's bounds, which also covers the middle
     * cell.
     */
    private List getDiagonalMoves(Board board, int x, int y, int exceptDirection)
    {

        List moves = new ArrayList();
        int piece = board.cells[x][y];
        int xp1 = x + 1;
        int xp2 = x + 2;
        int yp1 = y + 1;
        int yp2 = y + 2;
        int xm1 = x - 1;
        int xm2 = x - 2;
        int ym1 = y - 1;
        int ym2 = y - 2;
        switch (piece)
        {
            case 2:
                if (exceptDirection != 2 && xm1 >= 0 && yp1 < board.height && board.cells[xm1][yp1] == 1)
                    moves.add(new Move(x, y, xm1, yp1, MoveKind.MOVE, piece, false));
                if (exceptDirection != 2 && xm2 >= 0 && yp2 < board.height && board.cells[xm2][yp2] == 1 && board.cells[xm1][yp1] != 1)
                    moves.add(new Move(x, y, xm2, yp2, MoveKind.MOVE, piece, true));
                if (exceptDirection != 1 && xp2 < board.width && yp2 < board.height && board.cells[xp2][yp2] == 1 && board.cells[xp1][yp1] != 1)
                    moves.add(new Move(x, y, xp2, yp2, MoveKind.MOVE, piece, true));
                if (exceptDirection != 3 && xm2 >= 0 && ym2 >= 0 && board.cells[xm2][ym2] == 1 && board.cells[xm1][ym1] != 1)
                    moves.add(new Move(x, y, xm2, ym2, MoveKind.MOVE, piece, true));
                if (exceptDirection != 4 && xp2 < board.width && ym2 >= 0 && board.cells[xp2][ym2] == 1 && board.cells[xp1][ym1] != 1)
                    moves.add(new Move(x, y, xp2, ym2, MoveKind.MOVE, piece, true));
                break;

            case 3:
                if (exceptDirection != 4 && xp1 < board.width && ym1 >= 0 && board.cells[xp1][ym1] == 1)
                    moves.add(new Move(x, y, xp1, ym1, MoveKind.MOVE, piece, false));
                if (exceptDirection != 2 && xm2 >= 0 && yp2 < board.height && board.cells[xm2][yp2] == 1 && board.cells[xm1][yp1] != 1)
                    moves.add(new Move(x, y, xm2, yp2, MoveKind.MOVE, piece, true));
                if (exceptDirection != 1 && xp2 < board.width && yp2 < board.height && board.cells[xp2][yp2] == 1 && board.cells[xp1][yp1] != 1)
                    moves.add(new Move(x, y, xp2, yp2, MoveKind.MOVE, piece, true));
                if (exceptDirection != 3 && xm2 >= 0 && ym2 >= 0 && board.cells[xm2][ym2] == 1 && board.cells[xm1][ym1] != 1)
                    moves.add(new Move(x, y, xm2, ym2, MoveKind.MOVE, piece, true));
                if (exceptDirection != 4 && xp2 < board.width && ym2 >= 0 && board.cells[xp2][ym2] == 1 && board.cells[xp1][ym1] != 1)
                    moves.add(new Move(x, y, xp2, ym2, MoveKind.MOVE, piece, true));
                break;
        }
        return moves;
    }

    /**
     * Used by getOrthogonalMovesAny under autoPlay: steps to all four diagonal neighbours and
     * makes the same diagonal jumps, identically for values 2 and 3, with getDiagonalMoves'
     * direction numbers.
     */
    private List getAdjacentMoves(Board board, int x, int y, int exceptDirection)
    {

        List moves = new ArrayList();
        int piece = board.cells[x][y];
        int xp1 = x + 1;
        int xp2 = x + 2;
        int yp1 = y + 1;
        int yp2 = y + 2;
        int xm1 = x - 1;
        int xm2 = x - 2;
        int ym1 = y - 1;
        int ym2 = y - 2;
        switch (piece)
        {
            case 2:
            case 3:
                if (exceptDirection != 3 && xm1 >= 0 && ym1 >= 0 && board.cells[xm1][ym1] == 1)
                    moves.add(new Move(x, y, xm1, ym1, MoveKind.MOVE, piece, false));
                if (exceptDirection != 4 && xp1 < board.width && ym1 >= 0 && board.cells[xp1][ym1] == 1)
                    moves.add(new Move(x, y, xp1, ym1, MoveKind.MOVE, piece, false));
                if (exceptDirection != 2 && xm1 >= 0 && yp1 < board.height && board.cells[xm1][yp1] == 1)
                    moves.add(new Move(x, y, xm1, yp1, MoveKind.MOVE, piece, false));
                if (exceptDirection != 1 && xp1 < board.width && yp1 < board.height && board.cells[xp1][yp1] == 1)
                    moves.add(new Move(x, y, xp1, yp1, MoveKind.MOVE, piece, false));
                if (exceptDirection != 2 && xm2 >= 0 && yp2 < board.height && board.cells[xm2][yp2] == 1 && board.cells[xm1][yp1] != 1)
                    moves.add(new Move(x, y, xm2, yp2, MoveKind.MOVE, piece, true));
                if (exceptDirection != 1 && xp2 < board.width && yp2 < board.height && board.cells[xp2][yp2] == 1 && board.cells[xp1][yp1] != 1)
                    moves.add(new Move(x, y, xp2, yp2, MoveKind.MOVE, piece, true));
                if (exceptDirection != 3 && xm2 >= 0 && ym2 >= 0 && board.cells[xm2][ym2] == 1 && board.cells[xm1][ym1] != 1)
                    moves.add(new Move(x, y, xm2, ym2, MoveKind.MOVE, piece, true));
                if (exceptDirection != 4 && xp2 < board.width && ym2 >= 0 && board.cells[xp2][ym2] == 1 && board.cells[xp1][ym1] != 1)
                    moves.add(new Move(x, y, xp2, ym2, MoveKind.MOVE, piece, true));
                break;
        }
        return moves;
    }

    /**
     * Plays the move and its chain on a copy, then returns 4 if both sides have every piece in
     * goal, 2 if only the top side (value 2) does, 1 if only the other side does, and 3 if neither
     * does. A side with no pieces counts as finished.
     */
    public int classifyMove(Board board, Move move)
    {
        int kind = 1;
        Board cloned = new Board(board);
        cloned.applyMoveChain(move);
        boolean topFinished = allInGoal(cloned, true);
        boolean bottomFinished = allInGoal(cloned, false);
        if (topFinished && bottomFinished) kind = 4;
        else
        if (topFinished) kind = 2;
        else
        if (!bottomFinished) kind = 3;
        return kind;
    }

    /**
     * Resolves a move known by its start and final cells into a full Move. It collects
     * unrestricted moves with jump chains up to 7 levels, keeps those that start at toMatch's (x,
     * y) and end at its (endX, endY), and returns the cheapest, or null if none match.
     */
    public Move findMatchingMove(Board board, Move toMatch, Boolean side)
    {
        searchDepth = 7;
        List moves = collectMoves(board, side, true);
        // Resets to 3, not to the previous value.
        searchDepth = 3;
        List matches = new ArrayList();
        for (Iterator i = moves.iterator(); i.hasNext(); )
        {
            Move candidate = (Move) i.next();
            if (toMatch.x == candidate.x && toMatch.y == candidate.y && toMatch.endX == candidate.getLastX() && toMatch.endY == candidate.getLastY()) matches.add(candidate);
        }

        List lowestCostMoves = keepLowestCost(matches);
        return lowestCostMoves.size() == 0 ? null : (Move) lowestCostMoves.get(0);
    }

    /**
     * Near the end (piecesLeft at most 3 without autoPlay, exactly 1 with it) it seeks a run of
     * the side's own moves that finishes, trying one, two, then without autoPlay three moves;
     * failing that, it takes a random cheapest top-valued move. Otherwise it scores legal moves
     * against opponent replies and chooses the same way.
     */
    public Move chooseBestMove(Board board, Boolean sideTop)
    {
        // Example: pieceCount 9 with 7 pieces in goal gives 2, which is an endgame only when
        // autoPlay is off.
        piecesLeft = GameState.rules.boardLayout.pieceCount - countInGoal(board, sideTop);
        if ((!GameState.rules.difficulty.autoPlay && piecesLeft <= 3) || (GameState.rules.difficulty.autoPlay && piecesLeft == 1))
        {
            List moves = collectMoves(board, sideTop, true);
            applyWeightedReplies(board, sideTop, moves, 0);
            Move move = pickBestMove(board, moves, sideTop);
            if (move == null)
            {
                moves = collectMoves(board, sideTop, true);
                applyWeightedReplies(board, sideTop, moves, 1);
                move = pickBestMove(board, moves, sideTop);
                if (move == null)
                {
                    if (!GameState.rules.difficulty.autoPlay)
                    {
                        moves = collectMoves(board, sideTop, true);
                        applyWeightedReplies(board, sideTop, moves, 2);
                        move = pickBestMove(board, moves, sideTop);
                        if (move != null) return move;
                    }
                    // Falls back on the deepest attempt's list: three-move runs without autoPlay,
                    // two-move runs with it.
                    move = pickRandomBest(moves, true);
                }
            }
            return move;
        }
        // Level 3 becomes 2, and under autoPlay any level above 1 becomes 0. Example: level 3 with
        // autoPlay gives 2 and then 0, so moves are scored without replies; without autoPlay it
        // stays 2.
        int plyDepth = GameState.settings.level;
        if (plyDepth == 3) plyDepth = 2;
        plyDepth = (plyDepth <= 1 || !GameState.rules.difficulty.autoPlay) ? plyDepth : 0;
        List moves = getLegalMoves(board, sideTop);
        // pickBestMove then also plays the linked opponent replies when it tests for a finish.
        applyReplyPenalty(board, !sideTop, moves, plyDepth);
        Move move = pickBestMove(board, moves, sideTop);
        if (move == null) move = pickRandomBest(moves, true);
        return move;
    }

    /**
     * Normal-play generator: value 2 steps only to -x or +y and value 3 only to -y or +x, while
     * both jump two cells in all four orthogonal directions over a middle cell that is not 1.
     * exceptDirection blocks one direction (5 +x, 6 -x, 7 +y, 8 -y; 0 none).
     */
    public List getOrthogonalMoves(Board board, int x, int y, int exceptDirection)
    {

        List moves = new ArrayList();
        int piece = board.cells[x][y];
        int xp1 = x + 1;
        int xp2 = x + 2;
        int yp1 = y + 1;
        int yp2 = y + 2;
        int xm1 = x - 1;
        int xm2 = x - 2;
        int ym1 = y - 1;
        int ym2 = y - 2;
        switch (piece)
        {
            case 2:
                if (exceptDirection != 6 && xm1 >= 0 && board.cells[xm1][y] == 1)
                    moves.add(new Move(x, y, xm1, y, MoveKind.MOVE, piece, false));
                if (exceptDirection != 7 && yp1 < board.height && board.cells[x][yp1] == 1)
                    moves.add(new Move(x, y, x, yp1, MoveKind.MOVE, piece, false));
                if (exceptDirection != 6 && xm2 >= 0 && board.cells[xm2][y] == 1 && board.cells[xm1][y] != 1)
                    moves.add(new Move(x, y, xm2, y, MoveKind.MOVE, piece, true));
                if (exceptDirection != 7 && yp2 < board.height && board.cells[x][yp2] == 1 && board.cells[x][yp1] != 1)
                    moves.add(new Move(x, y, x, yp2, MoveKind.MOVE, piece, true));
                if (exceptDirection != 8 && ym2 >= 0 && board.cells[x][ym2] == 1 && board.cells[x][ym1] != 1)
                    moves.add(new Move(x, y, x, ym2, MoveKind.MOVE, piece, true));
                if (exceptDirection != 5 && xp2 < board.width && board.cells[xp2][y] == 1 && board.cells[xp1][y] != 1)
                    moves.add(new Move(x, y, xp2, y, MoveKind.MOVE, piece, true));
                break;

            case 3:
                if (exceptDirection != 8 && ym1 >= 0 && board.cells[x][ym1] == 1)
                    moves.add(new Move(x, y, x, ym1, MoveKind.MOVE, piece, false));
                if (exceptDirection != 5 && xp1 < board.width && board.cells[xp1][y] == 1)
                    moves.add(new Move(x, y, xp1, y, MoveKind.MOVE, piece, false));
                if (exceptDirection != 6 && xm2 >= 0 && board.cells[xm2][y] == 1 && board.cells[xm1][y] != 1)
                    moves.add(new Move(x, y, xm2, y, MoveKind.MOVE, piece, true));
                if (exceptDirection != 7 && yp2 < board.height && board.cells[x][yp2] == 1 && board.cells[x][yp1] != 1)
                    moves.add(new Move(x, y, x, yp2, MoveKind.MOVE, piece, true));
                if (exceptDirection != 8 && ym2 >= 0 && board.cells[x][ym2] == 1 && board.cells[x][ym1] != 1)
                    moves.add(new Move(x, y, x, ym2, MoveKind.MOVE, piece, true));
                if (exceptDirection != 5 && xp2 < board.width && board.cells[xp2][y] == 1 && board.cells[xp1][y] != 1)
                    moves.add(new Move(x, y, xp2, y, MoveKind.MOVE, piece, true));
                break;
        }
        if (GameState.rules.difficulty.autoPlay) moves.addAll(getDiagonalMoves(board, x, y, exceptDirection));
        return moves;
    }

    /**
     * Takes each piece's moves from getOrthogonalMovesAny when ignoreJumps is true, or from
     * getOrthogonalMoves otherwise, then expands jump chains to searchDepth. The flag chooses the
     * step rules, and jumps appear either way.
     */
    public List collectMoves(Board board, Boolean sideTop, boolean ignoreJumps)
    {
        List piecePositions = findPieces(board, sideTop), moves = new ArrayList();
        for (Iterator i = piecePositions.iterator(); i.hasNext(); )
        {
            Point piece = (Point) i.next();
            if (ignoreJumps) moves.addAll(getOrthogonalMovesAny(board, piece.x, piece.y, 0));
            else
                moves.addAll(getOrthogonalMoves(board, piece.x, piece.y, 0));
        }

        expandJumpChains(board, moves, searchDepth);
        return moves;
    }

    public List filterJumps(List moves)
    {
        List jumps = new ArrayList();
        for (Iterator i = moves.iterator(); i.hasNext(); )
        {
            Move move = (Move) i.next();
            if (move.jump) jumps.add(move);
        }

        return jumps;
    }

    /**
     * True unless some piece of the side lies outside its zone, so it is also true for a side with
     * no pieces.
     */
    public boolean allInGoal(Board board, boolean sideTop)
    {
        List piecePositions = findPieces(board, sideTop);
        boolean winning = true;
        for (Iterator i = piecePositions.iterator(); i.hasNext();)
        {
            Point piece = (Point) i.next();
            if (!GameState.rules.boardLayout.isInZone(sideTop, piece.x, piece.y)) return false;
        }

        return winning;
    }

    public int countInGoal(Board board, boolean sideTop)
    {
        List piecePositions = findPieces(board, sideTop);
        int count = 0;
        for (Iterator i = piecePositions.iterator(); i.hasNext();)
        {
            Point piece = (Point) i.next();
            count = GameState.rules.boardLayout.isInZone(sideTop, piece.x, piece.y) ? count + 1 : count;
        }

        return count;
    }

    /**
     * Unrestricted generator: either value steps and jumps in all four orthogonal directions, with
     * getAdjacentMoves appended under autoPlay; expandJumpChains also uses it for continuations.
     */
    public List getOrthogonalMovesAny(Board board, int x, int y, int exceptDirection)
    {

        List moves = new ArrayList();
        int piece = board.cells[x][y];
        int xp1 = x + 1;
        int xp2 = x + 2;
        int yp1 = y + 1;
        int yp2 = y + 2;
        int xm1 = x - 1;
        int xm2 = x - 2;
        int ym1 = y - 1;
        int ym2 = y - 2;
        switch (piece)
        {
            case 2:
            case 3:
                if (exceptDirection != 6 && xm1 >= 0 && board.cells[xm1][y] == 1)
                    moves.add(new Move(x, y, xm1, y, MoveKind.MOVE, piece, false));
                if (exceptDirection != 8 && ym1 >= 0 && board.cells[x][ym1] == 1)
                    moves.add(new Move(x, y, x, ym1, MoveKind.MOVE, piece, false));
                if (exceptDirection != 7 && yp1 < board.height && board.cells[x][yp1] == 1)
                    moves.add(new Move(x, y, x, yp1, MoveKind.MOVE, piece, false));
                if (exceptDirection != 5 && xp1 < board.width && board.cells[xp1][y] == 1)
                    moves.add(new Move(x, y, xp1, y, MoveKind.MOVE, piece, false));
                if (exceptDirection != 6 && xm2 >= 0 && board.cells[xm2][y] == 1 && board.cells[xm1][y] != 1)
                    moves.add(new Move(x, y, xm2, y, MoveKind.MOVE, piece, true));
                if (exceptDirection != 7 && yp2 < board.height && board.cells[x][yp2] == 1 && board.cells[x][yp1] != 1)
                    moves.add(new Move(x, y, x, yp2, MoveKind.MOVE, piece, true));
                if (exceptDirection != 8 && ym2 >= 0 && board.cells[x][ym2] == 1 && board.cells[x][ym1] != 1)
                    moves.add(new Move(x, y, x, ym2, MoveKind.MOVE, piece, true));
                if (exceptDirection != 5 && xp2 < board.width && board.cells[xp2][y] == 1 && board.cells[xp1][y] != 1)
                    moves.add(new Move(x, y, xp2, y, MoveKind.MOVE, piece, true));
                break;
        }
        if (GameState.rules.difficulty.autoPlay) moves.addAll(getAdjacentMoves(board, x, y, exceptDirection));
        return moves;
    }

    /**
     * Restricted step rules with jump chains; chooseBestMove and both reply scorers use it.
     */
    public List getLegalMoves(Board board, Boolean sideTop)
    {
        return collectMoves(board, sideTop, false);
    }
}
