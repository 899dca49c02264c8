/*
 * A panel tagged with an integer type, INSTANCE or MATCHING; setType accepts any value without
 * checking.
 */
package view.GUI;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public class Tab extends JPanel {

	protected static final int INSTANCE = 0;
	protected static final int MATCHING = 1;
	private int tabType;

	public Tab(int type) {
		tabType = type;
	}

	public int getType() {
		return tabType;
	}

	public void setType(int type) {
		tabType = type;
	}

}
