package view.GUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Test helper: runs a job on the event thread and answers the modal dialogs it opens, one step a
 * dialog, in order. The texts of the option panes seen are kept in messages.
 */
final class Ui {
	static final File EXAMPLE = new File(System.getProperty("basedir", "."), "examples/instance.txt");
	static final List<String> messages = new ArrayList<>();
	private static final Deque<Consumer<Window>> steps = new ArrayDeque<>();
	private static final Set<Window> answered = Collections.newSetFromMap(new IdentityHashMap<>());

	private Ui() {
	}

	@SafeVarargs
	static void answer(Consumer<Window>... s) {
		steps.addAll(Arrays.asList(s));
	}

	/** Runs the job on the event thread; every queued step must have been used. */
	static void run(Runnable job) {
		Timer timer = new Timer(30, e -> tick());
		timer.start();
		try {
			SwingUtilities.invokeAndWait(job);
		} catch (Exception e) {
			throw new AssertionError(e);
		} finally {
			timer.stop();
		}
		if (!steps.isEmpty()) {
			steps.clear();
			throw new AssertionError("a dialog that was expected did not open");
		}
	}

	private static void tick() {
		if (steps.isEmpty())
			return;
		for (Window w : Window.getWindows()) {
			if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing() && answered.add(w)) {
				for (JOptionPane pane : all(w, JOptionPane.class))
					messages.add(String.valueOf(pane.getMessage()));
				Consumer<Window> step = steps.poll();
				// Later, so that the timer goes on answering the dialogs the step opens.
				SwingUtilities.invokeLater(() -> step.accept(w));
				return;
			}
		}
	}

	static Consumer<Window> click(String text) {
		return w -> button(w, text).doClick();
	}

	/** Approves the file in a file chooser, or cancels it for null. */
	static Consumer<Window> file(File f) {
		return w -> {
			JFileChooser fc = all(w, JFileChooser.class).get(0);
			if (f == null) {
				fc.cancelSelection();
			} else {
				fc.setSelectedFile(f);
				fc.approveSelection();
			}
		};
	}

	/** Picks an item of an input dialog's list and presses OK. */
	static Consumer<Window> choose(String item) {
		return w -> {
			all(w, JComboBox.class).get(0).setSelectedItem(item);
			button(w, "OK").doClick();
		};
	}

	static AbstractButton button(Container c, String text) {
		for (AbstractButton b : all(c, AbstractButton.class)) {
			if (text.equals(b.getText()))
				return b;
		}
		throw new AssertionError("no button " + text);
	}

	static JMenuItem menu(GUI gui, String text) {
		for (JMenuItem item : all(gui.getJMenuBar(), JMenuItem.class)) {
			if (!(item instanceof JMenu) && text.equals(item.getText()))
				return item;
		}
		throw new AssertionError("no menu item " + text);
	}

	/** Every component of the type under c, menus' items included, in order. */
	static <T> List<T> all(Component c, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(c))
			found.add(type.cast(c));
		Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
				: c instanceof Container ? ((Container) c).getComponents() : new Component[0];
		for (Component child : children)
			found.addAll(all(child, type));
		return found;
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
