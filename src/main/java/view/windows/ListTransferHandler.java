package view.windows;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

/**
 * Moves an entry of a JList backed by a DefaultListModel of strings to the place it is dropped
 * on, so that the preference list can be re-ranked by dragging.
 */
@SuppressWarnings("serial")
public class ListTransferHandler extends TransferHandler {

	private int fromIndex = -1; // index of the dragged entry
	private int toIndex = -1; // index the entry was inserted at

	@Override
	public int getSourceActions(JComponent c) {
		return MOVE;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		JList list = (JList) c;
		fromIndex = list.getSelectedIndex();
		toIndex = -1;
		return new StringSelection((String) list.getSelectedValue());
	}

	@Override
	public boolean canImport(TransferSupport support) {
		return support.isDrop() && support.isDataFlavorSupported(DataFlavor.stringFlavor);
	}

	@Override
	public boolean importData(TransferSupport support) {
		if (!canImport(support))
			return false;
		try {
			String entry = (String) support.getTransferable().getTransferData(DataFlavor.stringFlavor);
			JList.DropLocation dl = (JList.DropLocation) support.getDropLocation();
			DefaultListModel model = (DefaultListModel) ((JList) support.getComponent()).getModel();
			toIndex = dl.getIndex();
			model.add(toIndex, entry);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Removes the entry from its old place once it has been inserted at the new one
	 */
	@Override
	protected void exportDone(JComponent c, Transferable data, int action) {
		if (action == MOVE && toIndex != -1 && fromIndex != -1) {
			DefaultListModel model = (DefaultListModel) ((JList) c).getModel();
			model.remove(toIndex <= fromIndex ? fromIndex + 1 : fromIndex);
		}
		fromIndex = -1;
		toIndex = -1;
	}
}
