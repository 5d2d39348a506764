/*
 * Declares the grid operations Grid implements: cell reads and writes, whole-row and whole-column
 * fills, removal by cell or by object, and lookups that report where an object sits.
 */
package com.dordalia.blockcrash.grid;

import java.util.List;

import com.dordalia.blockcrash.grid.Grid.GridEntry;

public interface IGrid<T>
{
	public int rows();
	public int columns();
	public T get(int row, int col);
	public List<T> getRow(int row);
	public List<T> getColumn(int col);
	public void set(int row, int col, T object);
	public void setRow(int rowIndex, T object);
	public void setColumn(int colIndex, T object);
	public void setColumn(int colIndex, T[] objects);
	public void setRow(int rowIndex, T[] objects);
	public void remove(int rowIndex, int colIndex);
	public void remove(T object);
	/**
	 * Locations come back as Grid.GridEntry, so callers see that nested type.
	 */
	public GridEntry findIndex(T object);
	public int findRow(T object);
	public int findColumn(T object);
	public void clear();
	public GridEntry findEmpty();
}
