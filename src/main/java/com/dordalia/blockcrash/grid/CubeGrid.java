/*
 * Specialises the generic grid for cubes, with row 0 as the bottom row. It finds a cube's four
 * neighbours and collects the group of same-coloured cubes joined to a cube by a flood fill. It
 * also moves cubes one cell down, left or right, shifting each cube's on-screen target by one cube
 * size and setting its animation delay. getCubesInColumnAbove returns cubes in the bottom-to-top
 * order that shiftCubesDown relies on. isBoardCleared and isColumnEmpty both read the grid without
 * changing it.
 */
package com.dordalia.blockcrash.grid;

import com.dordalia.blockcrash.Cube;
import com.dordalia.blockcrash.GameConstants;

import java.util.ArrayList;
import java.util.List;

public class CubeGrid extends Grid<Cube>
{
	/**
	 * Slot indices in the array getNeighbors returns: 0 above, 1 right, 2 below, 3 left.
	 */
	private static final int NEIGHBOR_RIGHT = 1;
	private static final int NEIGHBOR_ABOVE = 0;
	private static final int NEIGHBOR_LEFT = 3;
	private static final int NEIGHBOR_BELOW = 2;
	
	public CubeGrid(int numRows, int numCols)
	{
		super(numRows, numCols);
	}
	
	/**
	 * Flood-fills from cube through orthogonal neighbours, expanding only cubes whose colour
	 * equals the start's; the result starts with cube itself and holds each cube once. Example: a
	 * red start with a red right neighbour and a blue cube above gives 2 cubes, plus any further
	 * reds touching that right neighbour.
	 */
	public List<Cube> getConnectedCubesOfSameType(Cube cube)
	{
		assert(cube != null);
		Cube.CubeColor matchColor = cube.getColor();
		ArrayList<Cube> matchedCubes = new ArrayList<Cube>();
		ArrayList<Cube> uncheckedCubes = new ArrayList<Cube>();
		ArrayList<Cube> checkedCubes = new ArrayList<Cube>();
		GridEntry index = findIndex(cube);
		matchedCubes.add(cube);
		checkedCubes.add(cube);
		Cube[] neighbors = getNeighbors(index);
		for(int i = 0; i < neighbors.length; i++)
		{
			if(neighbors[i] != null)
			{
				uncheckedCubes.add(neighbors[i]);
			}
		}
		while(!uncheckedCubes.isEmpty())
		{
			// Taking from the end makes this a depth-first search; a non-matching cube is marked
			// checked, but its own neighbours are not queued from it, so the fill stops at colour
			// borders.
			Cube neighbor = uncheckedCubes.remove(uncheckedCubes.size() -1);
			checkedCubes.add(neighbor);
			if(neighbor.getColor() == matchColor)
			{
				matchedCubes.add(neighbor);
				index = findIndex(neighbor);
				neighbors = getNeighbors(index);
				for(int i = 0; i < neighbors.length; i++)
				{
					// Skipping cubes already queued or checked visits each cube once and lets the
					// loop end; findIndex and contains are linear scans, so cost grows with group
					// size times grid size.
					if((neighbors[i] != null) && (!uncheckedCubes.contains(neighbors[i])) && (!checkedCubes.contains(neighbors[i])))
					{
						uncheckedCubes.add(neighbors[i]);
					}
				}
			}
		}
		return matchedCubes;		
	}
	
	public List<Cube> getCubesInColumnAbove(Cube cube)
	{
		// Stays null when cube is not in the grid; otherwise it holds every cell from the next row
		// up to the top, bottom to top, with null for empty cells.
		List<Cube> cubesAbove = null;
		GridEntry cubeIndex = findIndex(cube);
		if(cubeIndex != null)
		{
			List<Cube> col = getColumn(cubeIndex.column);
			cubesAbove = new ArrayList<Cube>(col.size() - cubeIndex.row);
			for(int i = cubeIndex.row + 1; i < col.size(); i++)
			{
				cubesAbove.add(col.get(i));
			}
		}
		return cubesAbove;
	}
	
	/**
	 * Moves each found cube one row down and lowers its target y by one cube height; cubes missing
	 * from the grid are skipped. The list must run bottom to top, as getCubesInColumnAbove gives
	 * it, so each cube lands in the cell the previous one vacated; an occupied cell below is
	 * overwritten.
	 */
	public void shiftCubesDown(List<Cube> cubes, float delay)
	{
		int i;
		if(cubes != null)
		{
			for(i = 0; i < cubes.size(); i++)
			{
				Cube c = cubes.get(i);
				if(c != null)
				{
					GridEntry index = findIndex(c);
					if(index != null)
					{
						c.shiftDownDelay = delay;
						c.setTargetY(c.getTargetY() - Cube.CUBE_HEIGHT);
						remove(index.row, index.column);
						set(index.row - 1, index.column, c);
					}
				}
			}
		}
	}
	
	/**
	 * Moves each cube one column right and overwrites whatever sits at column + 1 in its row, so
	 * that cell must be empty first; when shifting several columns, move the rightmost one first.
	 */
	public void shiftColumnRight(List<Cube> cubes, float delay)
	{
		int i;
		if(cubes != null)
		{
			for(i = 0; i < cubes.size(); i++)
			{
				Cube c = cubes.get(i);
				if(c != null)
				{
					GridEntry index = findIndex(c);
					if(index != null)
					{
						c.shiftInDelay = delay;
						c.setTargetX(c.getTargetX() + Cube.CUBE_WIDTH);
						remove(index.row, index.column);
						set(index.row, index.column + 1, c);
					}
				}
			}
		}
	}

	/**
	 * Mirror of shiftColumnRight: the cell at column - 1 is overwritten, so when shifting several
	 * columns, move the leftmost one first.
	 */
	public void shiftColumnLeft(List<Cube> cubes, float delay)
	{
		int i;
		if(cubes != null)
		{
			for(i = 0; i < cubes.size(); i++)
			{
				Cube c = cubes.get(i);
				if(c != null)
				{
					GridEntry index = findIndex(c);
					if(index != null)
					{
						c.shiftInDelay = delay;
						c.setTargetX(c.getTargetX() - Cube.CUBE_WIDTH);
						remove(index.row, index.column);
						set(index.row, index.column - 1, c);
					}
				}
			}
		}
	}
	
	public boolean isColumnEmpty(int column)
	{
		// A column at or past numCols reports false, as if it held cubes.
		if(column < numCols) {
			for(int i = 0; i < numRows; i++) {
				if(grid[i].get(column) != null) {
					return false;
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * The board counts as cleared when no group of 3 or more same-coloured cubes is left. The row
	 * count is the game's NUM_BLOCK_ROWS here and does not use numRows.
	 */
	public boolean isBoardCleared()
	{
		// checked records only cubes used as a start point; the first group of 3 or more ends the
		// scan with false.
		ArrayList<Cube> checked = new ArrayList<Cube>();
		int i;
		for(i = 0; i < GameConstants.NUM_BLOCK_ROWS; i++)
		{
			List<Cube> row = getRow(i);
			for(Cube cube : row)
			{
				if((cube != null) && (!checked.contains(cube)))
				{
					checked.add(cube);
					List<Cube> matched = getConnectedCubesOfSameType(cube);
					if(matched.size() >= 3)
					{
						return false;
					}
				}
			}
		}
		return true;
	}
	
	public Cube[] getNeighbors(GridEntry index)
	{
		Cube[] neighbors = new Cube[4];
		if(index == null)
		{
			neighbors[NEIGHBOR_ABOVE] = null;
			neighbors[NEIGHBOR_RIGHT] = null;
			neighbors[NEIGHBOR_BELOW] = null;
			neighbors[NEIGHBOR_LEFT] = null;
		}
		else
		{
			// Row + 1 is above because row 0 is the bottom; get returns null off the grid, so a
			// cube on an edge gets null in that slot.
			neighbors[NEIGHBOR_ABOVE] = get(index.row + 1, index.column);
			neighbors[NEIGHBOR_RIGHT] = get(index.row, index.column + 1);
			neighbors[NEIGHBOR_BELOW] = get(index.row - 1, index.column);
			neighbors[NEIGHBOR_LEFT] = get(index.row, index.column - 1);
		}
		return neighbors;
	}
}
