/*
 * Stores a fixed numRows by numCols table as one ArrayList per row, each filled with nulls up
 * front so that ArrayList.set can write any cell; null marks an empty cell. Reads outside the
 * bounds return null, and writes at or past the upper bounds are dropped. The search methods scan
 * row 0 first and each row left to right, returning the first match.
 */
package com.dordalia.blockcrash.grid;

import java.util.ArrayList;
import java.util.List;

public class Grid<T> implements IGrid<T>
{
	public static final boolean DEBUG = false;

	protected final int numRows;
	protected final int numCols;
	protected final ArrayList<T>[] grid;

	public Grid(int numRows, int numCols)
	{
		this.numRows = numRows;
		this.numCols = numCols;
		this.grid = new ArrayList[numRows];
		for(int i = 0; i < numRows; i++)
		{
			this.grid[i] = new ArrayList<T>(numCols);
			for(int j = 0; j < numCols; j++)
			{
				this.grid[i].add(null);
			}
		}
	}
	
	@Override
	public List<T> getRow(int row)
	{
		// Hands back the row's backing list itself, so edits through it change the grid; a row at
		// or past numRows gives null.
		return (row >= numRows) ? null : grid[row]; 
	}

	@Override
	public List<T> getColumn(int col)
	{
		if(col >= numCols) 
		{
			return null; 
		}
		else 
		{
			// Unlike getRow, the column is a fresh copy, so changing it leaves the grid as it was.
			ArrayList<T> ret = new ArrayList<T>(numRows);
			for(int i = 0; i < numRows; i++) 
			{
				ret.add(grid[i].get(col));
			}
			return ret;
		}
	}

	@Override
	public T get(int row, int col)
	{
		return (row < numRows && col < numCols && row >= 0 && col >= 0) ? grid[row].get(col) : null;
	}

	@Override
	public void setRow(int row, T[] objects)
	{
		// An array whose length differs from numCols is ignored, and no cell is written.
		if(objects.length == numCols) 
		{
			for(int i = 0; i < numCols; i++) 
			{
				set(row, i, objects[i]);
			}
		}
	}

	@Override
	public void setColumn(int col, T[] objects)
	{
		// An array whose length differs from numRows is ignored, and no cell is written.
		if(objects.length == numRows) 
		{
			for(int i = 0; i < numRows; i++) 
			{
				set(i, col, objects[i]);
			}
		}
	}

	@Override
	public void setRow(int row, T object)
	{
		for(int i = 0; i < numCols; i++)
		{
			set(row, i, object);
		}
	}

	@Override
	public void setColumn(int col, T object)
	{
		for(int i = 0; i < numRows; i++)
		{
			set(i, col, object);
		}
	}

	@Override
	public void set(int row, int col, T object)
	{
		if(row < numRows && col < numCols) 
		{
			// Works because the constructor gave every row list numCols entries.
			grid[row].set(col, object);
		}
	}

	@Override
	public void remove(int row, int col)
	{
		set(row, col, null);
	}

	@Override
	public void remove(T object)
	{
		GridEntry ge = findIndex(object);
		if(ge != null) remove(ge.row, ge.column);
	}

	@Override
	public int rows()
	{
		return numRows;
	}

	@Override
	public int columns()
	{
		return numCols;
	}
	
	@Override
	public void clear()
	{
		for(int i = 0; i < numRows; i++)
		{
			for(int j = 0; j < numCols; j++)
			{
				set(i, j, null);
			}
		}
	}
	
	@Override
	public GridEntry findIndex(T object) {
		for(int i = 0; i < numRows; i++)
		{
			for(int j = 0; j < numCols; j++)
			{
				// Cells are matched with object.equals, so when equal objects sit at (0,1) and
				// (1,0), (0,1) is returned because row 0 is scanned first.
				if(object.equals(get(i, j)) && get(i, j) != null)
				{
					return new GridEntry(i, j);
				}
			}
		}
		return null;
	}
	@Override
	public int findRow(T object) {
		GridEntry index = findIndex(object);
		// -1 means object was not found in any cell.
		return (index == null) ? -1 : index.row;
	}
	@Override
	public int findColumn(T object) {
		GridEntry index = findIndex(object);
		return (index == null) ? -1 : index.column;
	}
	
	/**
	 * A mutable row and column pair, both counted from 0.
	 */
	public static class GridEntry {
		public int row;
		public int column;
		
		public GridEntry(int row, int col) {
			this.row = row;
			this.column = col;
		}
		public String toString() {
			return "( " + row + ", " + column + ")";
		}
	}

	@Override
	public GridEntry findEmpty() {
		for(int i = 0; i < numRows; i++)
		{
			for(int j = 0; j < numCols; j++)
			{
				// Returns the first null cell, or null once every cell is filled.
				if(get(i, j) == null)
				{
					return new GridEntry(i, j);
				}
			}
		}
		return null;
	}
	
	public void printDebugGrid() {
		String line = "\n    ";
		for(int i = 0; i < numRows; i++)
		{
			for(int j = 0; j < numCols; j++)
			{
				line += get(i,j) + ", ";
			}
			line += "\n    ";
		}
	}

}
