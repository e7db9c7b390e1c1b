/*
 * A single instance, created when the class loads, holds one int. select overwrites it, and
 * getSelection returns 0 until something has been selected.
 */
package pf.sunsetphoto.frames.selection;

/**
 * Keeps the frame position picked in the list until the editor reads it. There is one store for
 * the app.
 */
public class SelectionStore {

	private static final SelectionStore instance = new SelectionStore();
	private int selection;

	public static SelectionStore getInstance() {
		return instance;
	}

	public void select(int position) {
		selection = position;
	}

	public int getSelection() {
		return selection;
	}
}
