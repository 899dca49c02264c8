/*
 * Drives the GUI end to end on the example instance. Each test queues answers for the modal
 * dialogs it expects with Ui.answer, then triggers a menu item, button or mouse handler through
 * Ui.run, which waits on the event thread while a timer answers those dialogs in order. Results
 * are read back from the components in the window, from the GUI's private matchings list and
 * inputInstance field by reflection, and from the option-pane texts Ui records in messages. Tabs
 * and matchings are looked up by title, relying on the matchings list being index-aligned with the
 * tabs. Each test gets a new GUI and a cleared message list, and every window is disposed after
 * it.
 */
package view.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static view.GUI.Ui.all;
import static view.GUI.Ui.answer;
import static view.GUI.Ui.button;
import static view.GUI.Ui.choose;
import static view.GUI.Ui.click;
import static view.GUI.Ui.file;
import static view.GUI.Ui.menu;
import static view.GUI.Ui.messages;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import model.Instance;
import model.Project;
import model.Student;
import model.Supervisor;
import valrovan.Matching;
import view.buttons.DeleteArea;
import view.buttons.DndComponent;
import view.buttons.GUIButton;
import view.buttons.PrefListButton;
import view.buttons.ProjectButton;
import view.buttons.RankArea;
import view.buttons.StudentButton;

/**
 * One test a task of the program, driven through the menus, buttons, dialogs and mouse handlers
 * of the GUI, on the example instance.
 */
public class GUITest {
	/**
	 * A fresh temporary folder per test holds the files the tests save and the malformed inputs;
	 * JUnit deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Assigned inside the lambda on the event thread; invokeAndWait returning makes the assignment
	 * visible to the test thread.
	 */
	private GUI gui;

	@Before
	public void start() {
		// Messages is static, so it is cleared here so that last() and index-based reads only see
		// dialogs opened by this test.
		messages.clear();
		// Constructed on the event thread, as Swing components should be.
		Ui.run(() -> gui = new GUI());
	}

	@After
	public void close() {
		// Disposing every window, dialogs and extra frames included, means a later test's
		// isShowing checks only see its own windows; two tests call this directly to throw the
		// first GUI away before building a second.
		Ui.run(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	private void load(File f) {
		// Exactly one dialog, the file chooser, is expected here; loads that end in an error
		// message queue their own OK step instead of calling this.
		answer(file(f));
		Ui.run(() -> menu(gui, "Load in instance").doClick());
	}

	private void doMenu(String item) {
		Ui.run(() -> menu(gui, item).doClick());
	}

	private JTabbedPane tabs() {
		// The first tabbed pane found depth-first under the frame is taken as the pane of
		// instances and matchings.
		return all(gui, JTabbedPane.class).get(0);
	}

	private List<String> titles() {
		// Read fresh on every call, so the list reflects tabs added or deleted since the last
		// call.
		List<String> t = new ArrayList<>();
		for (int i = 0; i < tabs().getTabCount(); i++)
			t.add(tabs().getTitleAt(i));
		return t;
	}

	private void select(String title) {
		Ui.run(() -> tabs().setSelectedIndex(titles().indexOf(title)));
	}

	private Matching matching(String title) {
		// The private list is indexed like the tabs, so a tab's position picks its Matching;
		// "Instance (1)" at position 1 gives matchings.get(1). An unknown title gives index -1 and
		// get throws.
		List<Matching> m = Ui.field(gui, "matchings");
		return m.get(titles().indexOf(title));
	}

	private Instance instance() {
		// Read by reflection each time, so after edits and reloads it returns whatever instance
		// the GUI currently holds.
		return Ui.field(gui, "inputInstance");
	}

	private Student student(String name) {
		// Looks up by display name, the initial-and-surname form the buttons show, as
		// addStudentAsksForAName checks for a new student.
		return instance().getStudentByName(name);
	}

	/** The components of the type in the selected tab. */
	private <T> List<T> shown(Class<T> type) {
		return all(tabs().getSelectedComponent(), type);
	}

	/**
	 * Finds the first drag-and-drop component matching both filters: a null student matches any
	 * student and a negative project any project. Project buttons are searched in the whole
	 * window, every other type only in the selected tab. A non-negative project matches only a
	 * preference button or project button with that ID, so student buttons and delete areas must
	 * be asked for with -1.
	 */
	private <T extends DndComponent> T dnd(Class<T> type, String student, int project) {
		for (T b : type == ProjectButton.class ? all(gui, type) : shown(type)) {
			boolean forProject = project < 0 || (b instanceof PrefListButton && ((PrefListButton) b).getProject().getID() == project)
					|| (b instanceof ProjectButton && ((ProjectButton) b).getProjectID() == project);
			// The null check comes first so getStudent is never called on project buttons, which
			// are looked up with a null student.
			if ((student == null || b.getStudent().getDisplayName().equals(student)) && forProject)
				return b;
		}
		throw new AssertionError("no button for " + student + " " + project);
	}

	/**
	 * Finds the drop area for one rank of the student's preference list in the selected tab; rank
	 * 1 is the front, as dropping a preference there moves it to the head of the list.
	 */
	private RankArea rankArea(String student, int rank) {
		for (RankArea r : shown(RankArea.class)) {
			if (r.getStudent().getDisplayName().equals(student) && r.getRank() == rank)
				return r;
		}
		throw new AssertionError("no rank area");
	}

	/** Presses the source, holds it as a drag does, and releases it over the target. */
	private void drop(DndComponent source, DndComponent target) throws Exception {
		// Offsetting by 5 pixels puts the release inside the target rather than on its corner; a
		// target with origin (40, 100) is released at (45, 105).
		Point at = new Point(target.getOrigin().x + 5, target.getOrigin().y + 5);
		// Calls invokeAndWait directly rather than Ui.run because steps queued for the drop's
		// confirmation dialog must still be pending after the press; Ui.run would find them
		// unused, clear them and fail.
		SwingUtilities.invokeAndWait(() -> gui.mousePressed(event(source, MouseEvent.MOUSE_PRESSED, source.getOrigin())));
		// Keeps at least 250 ms between the press and release events, spent off the event thread.
		Thread.sleep(250);
		// The release goes through Ui.run so queued steps answer any confirmation the drop opens;
		// the event keeps the source as its component but carries the target's point.
		Ui.run(() -> gui.mouseReleased(event(source, MouseEvent.MOUSE_RELEASED, at)));
	}

	private void clickOn(Component c) {
		// Delivers a single left click at (1, 1) straight to the GUI's handler, with no real mouse
		// involved.
		Ui.run(() -> gui.mouseClicked(event(c, MouseEvent.MOUSE_CLICKED, new Point(1, 1))));
	}

	private static MouseEvent event(Component c, int id, Point p) {
		// Modifiers 0, click count 1, not a popup trigger, button 1; the current time serves as
		// the timestamp.
		return new MouseEvent(c, id, System.currentTimeMillis(), 0, p.x, p.y, 1, false, MouseEvent.BUTTON1);
	}

	private String text(String start) {
		// Returns the whole text of the first area whose text begins with the prefix; the prefixes
		// used, leading spaces included, tell the overview, change-log and amended-details areas
		// apart. The throw makes a bare call an assertion that such an area exists.
		for (JTextArea a : all(gui, JTextArea.class)) {
			if (a.getText().startsWith(start))
				return a.getText();
		}
		throw new AssertionError("no text " + start);
	}

	private List<Integer> prefs(Student s) {
		// Project IDs in preference order, so list equality checks both membership and ranking.
		return s.getPrefList().stream().map(pe -> pe.getPost().getID()).collect(Collectors.toList());
	}

	private String last() {
		// Throws if no option pane has been recorded in this test.
		return messages.get(messages.size() - 1);
	}

	@Test
	public void startShowsMenusAndPanes() {
		// Shown first so isShowing can be asserted; the bare text calls below fail by throwing if
		// an area is missing.
		Ui.run(() -> gui.setVisible(true));
		assertTrue(gui.isShowing());
		assertEquals(4, gui.getJMenuBar().getMenuCount());
		assertEquals("Matching Interface", gui.getTitle());
		text("INSTANCE CHANGES MADE");
		text("  Project Overview");
		text("  Supervisor Overview");
	}

	@Test
	public void loadInstanceShowsStudentsProjectsAndSupervisors() throws IOException {
		// Cancelling the chooser produces a message dialog, which the queued OK closes.
		answer(file(null), click("OK"));
		doMenu("Load in instance");
		assertEquals("No file selected", last());
		File bad = tmp.newFile();
		Files.writeString(bad.toPath(), "seven\n");
		answer(file(bad), click("OK"));
		doMenu("Load in instance");
		assertEquals("File not in valid format", last());
		// A copy of the example with one line changed is also rejected, so validation goes beyond
		// the file's general shape.
		Files.writeString(bad.toPath(), Files.readString(Ui.EXAMPLE.toPath()).replace("1 6 3\n", "1 9 3\n"));
		answer(file(bad), click("OK"));
		doMenu("Load in instance");
		assertEquals("File not in valid format", last());

		load(Ui.EXAMPLE);
		assertEquals(List.of("Initial instance", "Instance (1)"), titles());
		// Student and preference counts come from whichever tab is selected after loading; project
		// and supervisor buttons are counted in the whole window.
		assertEquals(7, shown(StudentButton.class).size());
		assertEquals(24, shown(PrefListButton.class).size());
		assertEquals(6, all(gui, ProjectButton.class).size());
		// The three GUIButtons match the three supervisors in the overview; later tests see this
		// count move as supervisors are added or deleted.
		assertEquals(3, all(gui, GUIButton.class).size());
		assertTrue(text("  Project Overview").contains("Total no of projects: 6"));
		assertTrue(text("  Supervisor Overview").contains("Total no of supervisors: 3"));
		assertEquals(List.of(2, 1, 6, 4), prefs(student("B.CARTER")));
	}

	@Test
	public void runAllAlgorithmsGivesFiveTabsAsInOutFile() throws IOException {
		load(Ui.EXAMPLE);
		// The run writes out.txt in the working directory, and each of the five matchings must
		// appear there after its name and a newline.
		doMenu("All Matchings");
		String out = Files.readString(new File("out.txt").toPath());
		String[] names = { "Greedy maximum matching", "Generous maximum matching", "Mincost maximum matching",
				"Greedy generous maximum matching", "Naive greedy matching" };
		for (String name : names) {
			Matching m = matching(name + " (1)");
			assertTrue(name, out.contains(name + "\n" + m.display()));
		}
		// The stats display ends with the matching profile, compared here per algorithm.
		assertTrue(matching("Greedy maximum matching (1)").getStats().display().endsWith("( 5, 0, 1, 1)"));
		assertTrue(matching("Generous maximum matching (1)").getStats().display().endsWith("( 3, 4, 0, 0)"));
		assertTrue(matching("Mincost maximum matching (1)").getStats().display().endsWith("( 4, 2, 1, 0)"));
		assertTrue(matching("Greedy generous maximum matching (1)").getStats().display().endsWith("( 3, 4, 0, 0)"));

		// After the first run there are 2 + 5 = 7 tabs, so a second mincost run adds the eighth,
		// at index 7, numbered (2).
		doMenu("Mincost Max Matching");
		assertEquals(8, titles().size());
		assertEquals("Mincost maximum matching (2)", titles().get(7));
		assertTrue(instanceChanges().endsWith("**MINCOST MAX MATCHING PRODUCED**\n"));
	}

	private String instanceChanges() {
		return text("INSTANCE CHANGES MADE");
	}

	@Test
	public void saveAllThenLoadGivesTheStoredMatchings() throws IOException {
		load(Ui.EXAMPLE);
		doMenu("All Matchings");
		File saved = tmp.newFile();
		answer(file(saved));
		// Only the file chooser opens for Save All, so one step is queued.
		doMenu("Save All");
		String greedy = matching("Greedy maximum matching (1)").display();
		String text = Files.readString(saved.toPath());
		// The saved file holds the instance tab's matching under "Instance 1" followed by its
		// unmatched applicants, here 1 and 2, and after each matching a per-post table of places
		// and assignees.
		assertTrue(text.contains("Instance 1\n" + matching("Instance (1)").display() + "\nUnmatched applicants\n1\n2\n"));
		assertTrue(text.contains(matching("Generous maximum matching (1)").display()
				+ "\n\nPost  Places filled Capacity          Assignees\n1                 1        1          A.BLACK\n"));
		// Throwing the first GUI away and building a new one, with messages cleared, checks that
		// the file alone restores the matchings.
		close();

		start();
		load(saved);
		// Reloading restores all five matching tabs plus the saved instance tab, numbered (1)
		// again.
		assertEquals(List.of("Initial instance", "Instance (1)", "Instance 1 (1)", "Greedy maximum matching (1)",
				"Generous maximum matching (1)", "Mincost maximum matching (1)", "Greedy generous maximum matching (1)",
				"Naive greedy matching (1)"), titles());
		assertEquals(greedy, matching("Greedy maximum matching (1)").display());
	}

	@Test
	public void savedTabLoadsBackAsMatching() throws IOException {
		load(Ui.EXAMPLE);
		doMenu("Greedy Max Matching");
		File saved = tmp.newFile();
		// Saving a tab first asks a question, answered No, and then opens the file chooser.
		answer(click("No"), file(saved));
		doMenu("Save current tab");

		answer(file(null), click("OK"));
		doMenu("Load in Matching");
		assertEquals("No file selected", last());
		answer(file(saved));
		doMenu("Load in Matching");
		// The loaded matching gets a new tab at the end, and it must display exactly as the saved
		// one.
		assertEquals("Greedy maximum matching (3)", titles().get(titles().size() - 1));
		assertEquals(matching("Greedy maximum matching (1)").display(),
				matching("Greedy maximum matching (3)").display());
	}

	@Test
	public void compareShowsTwoMatchingsStatistics() {
		load(Ui.EXAMPLE);
		doMenu("All Matchings");
		doMenu("Compare");
		// Searches all frames for the showing comparison window; the result is copied to the final
		// cf so the lambda can use it.
		Frame compare = null;
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing() && f.getTitle().equals("Compare Matchings"))
				compare = f;
		}
		assertNotNull(compare);
		Frame cf = compare;
		Ui.run(() -> {
			List<JComboBox> combos = all(cf, JComboBox.class);
			combos.get(0).setSelectedItem("Greedy maximum matching (1)");
			combos.get(1).setSelectedItem("Generous maximum matching (1)");
			button(cf, "Compare").doClick();
		});
		List<JTextArea> areas = all(compare, JTextArea.class);
		// The first area describes the first selection and the second the second; the profiles
		// match those asserted after All Matchings.
		assertTrue(areas.get(0).getText().contains("Greedy maximum matching (1)"));
		assertTrue(areas.get(0).getText().contains("Matching profile: ( 5, 0, 1, 1)"));
		assertTrue(areas.get(1).getText().contains("Matching profile: ( 3, 4, 0, 0)"));
	}

	@Test
	public void newInstanceTabThenDeleteIt() {
		load(Ui.EXAMPLE);
		doMenu("New instance tab");
		// The new tab is selected and shows all seven students.
		assertEquals("Instance (2)", tabs().getTitleAt(tabs().getSelectedIndex()));
		assertEquals(7, shown(StudentButton.class).size());
		doMenu("Delete selected tab");
		assertEquals(List.of("Initial instance", "Instance (1)"), titles());
		// Deleting the tab also removed its matching, keeping the list the same length as the
		// tabs.
		assertEquals(2, ((List<?>) Ui.field(gui, "matchings")).size());
		select("Initial instance");
		// The initial-instance tab is not deleted.
		doMenu("Delete selected tab");
		assertEquals(List.of("Initial instance", "Instance (1)"), titles());
	}

	@Test
	public void savedInstanceLoadsBack() throws IOException {
		load(Ui.EXAMPLE);
		// Cancelling the save chooser opens no message, so only the chooser step is queued; an
		// unused step would make Ui.run fail.
		answer(file(null));
		doMenu("Save Instance");
		// A path in a directory that does not exist cannot be written, giving the error message
		// that OK closes.
		answer(file(new File(tmp.getRoot(), "missing/instance.txt")), click("OK"));
		doMenu("Save Instance");
		assertEquals("File could not be saved", last());
		File saved = tmp.newFile();
		answer(file(saved));
		doMenu("Save Instance");
		close();

		start();
		load(saved);
		assertEquals(7, instance().getRealStu());
		assertEquals(6, instance().getProjectCount());
		// The reloaded instance reports four supervisors, and preferences and project supervisors
		// are kept.
		assertEquals(4, instance().getSuperCount());
		assertEquals(List.of(2, 1, 6, 4), prefs(student("B.CARTER")));
		assertEquals("Alan Turing", instance().getProject(2).getSupervisor().getName());
	}

	@Test
	public void undoMovesTheStudentBack() throws Exception {
		load(Ui.EXAMPLE);
		doMenu("Greedy Max Matching");
		// Dropping a student on their own preference button for project 6 reassigns them there in
		// the selected greedy tab's matching.
		drop(dnd(StudentButton.class, "A.BLACK", -1), dnd(PrefListButton.class, "A.BLACK", 6));
		Matching m = matching("Greedy maximum matching (1)");
		assertEquals(6, m.getAssignedProject(student("A.BLACK")).getID());
		assertTrue(text("MATCHING CHANGES MADE").contains("Student A.BLACK has been assigned to project 6 from 3"));
		assertTrue(text("\nAmended Matching Details").contains("Matching weight: 11"));
		// Dropping the student on the rank-1 area removes them from the matching.
		drop(dnd(StudentButton.class, "A.BLACK", -1), rankArea("A.BLACK", 1));
		assertFalse(m.contains(student("A.BLACK")));

		// Undo reverses the latest change first: the removal, then the move from 3 to 6; a third
		// undo finds nothing left.
		doMenu("Undo");
		assertEquals(6, m.getAssignedProject(student("A.BLACK")).getID());
		doMenu("Undo");
		assertEquals(3, m.getAssignedProject(student("A.BLACK")).getID());
		answer(click("OK"));
		doMenu("Undo");
		assertEquals("No changes to undo", last());
	}

	@Test
	public void undoAfterAProjectDeletionSaysNothingToUndo() {
		load(Ui.EXAMPLE);
		// choose picks project 5 in the input dialog and Yes confirms the deletion.
		answer(choose("5"), click("Yes"));
		Ui.run(() -> button(gui, "Delete project").doClick());
		answer(click("OK"));
		// Deleting a project records nothing for undo, so the message appears.
		doMenu("Undo");
		assertEquals("No changes to undo", last());
	}

	@Test
	public void addStudentAsksForAName() {
		load(Ui.EXAMPLE);
		// The step runs later on the event thread: the first Save, with an empty name, opens a
		// message dialog that blocks inside the step until the timer answers it with the queued
		// OK; the step then sets a full name and saves again.
		answer(w -> {
			JTextField name = all(w, JTextField.class).get(0);
			name.setText("Hugo");
			name.setText("");
			button(w, "Save Changes").doClick();
			name.setText("Hugo Irwin");
			button(w, "Save Changes").doClick();
		}, click("OK"));
		Ui.run(() -> button((Container) tabs().getSelectedComponent(), "Add student").doClick());
		assertEquals("Please ensure name is not blank", last());
		// The student count goes from 7 to 8 and the new student is numbered 8.
		assertEquals(8, instance().getRealStu());
		assertNotNull(student("H.IRWIN"));
		assertTrue(instanceChanges().contains("Student 8 added to student list"));
	}

	@Test
	public void editStudentRenamesAssignsAndReordersByDragging() throws Exception {
		load(Ui.EXAMPLE);
		// Shown so the list in the student window has a place on screen for the Robot drag below.
		Ui.run(() -> gui.setVisible(true));
		doMenu("Greedy Max Matching");
		Student black = student("A.BLACK");
		answer(w -> {
			// Setting two combos to "4" and pressing Add project appends project 4: [1, 6, 3]
			// becomes [1, 6, 3, 4], while the assignment in the greedy tab stays at 3 with no
			// change logged.
			all(w, JComboBox.class).get(1).setSelectedItem("4");
			all(w, JComboBox.class).get(2).setSelectedItem("4");
			button(w, "Add project").doClick();
			button(w, "Save Changes").doClick();
		});
		clickOn(dnd(StudentButton.class, "A.BLACK", -1));
		assertEquals(List.of(1, 6, 3, 4), prefs(black));
		assertEquals(3, matching("Greedy maximum matching (1)").getAssignedProject(black).getID());
		assertFalse(text("MATCHING CHANGES MADE").contains("assigned to project"));
		select("Instance (1)");
		// Fetched before renaming, since afterwards the display name changes and the name lookup
		// no longer finds this student.
		Student carter = student("B.CARTER");
		answer(w -> {
			all(w, JTextField.class).get(0).setText("Ben Carr");
			// Choosing project 1 in the first combo assigns the student in the instance tab, where
			// they were unmatched.
			all(w, JComboBox.class).get(0).setSelectedItem("1");
			JList list = all(w, JList.class).get(0);
			// The Robot runs on its own thread so the step can return and the event thread is free
			// to dispatch the real mouse events; Save is then posted back to the event thread.
			// Moving entry 0 to after entry 2 turns [2, 1, 6, 4] into [1, 6, 2, 4].
			new Thread(() -> {
				dragInList(list, 0, 2);
				SwingUtilities.invokeLater(() -> button(w, "Save Changes").doClick());
			}).start();
		});
		clickOn(dnd(StudentButton.class, "B.CARTER", -1));
		assertEquals("Ben Carr", carter.getName());
		assertEquals(List.of(1, 6, 2, 4), prefs(carter));
		assertEquals(1, matching("Instance (1)").getAssignedProject(carter).getID());
		assertTrue(text("MATCHING CHANGES MADE").contains("Unmatched Student B.CARR has been assigned to project1"));
	}

	/** Drags entry from of the list, with the mouse, to just after entry to. */
	private static void dragInList(JList list, int from, int to) {
		try {
			// Creating a Robot throws where no screen is available; the catch turns that into a
			// test failure.
			Robot robot = new Robot();
			// 30 ms between Robot events gives Swing time to handle each step of the drag.
			robot.setAutoDelay(30);
			Rectangle a = list.getCellBounds(from, from), b = list.getCellBounds(to, to);
			Point origin = list.getLocationOnScreen();
			robot.mouseMove(origin.x + a.x + a.width / 2, origin.y + a.y + a.height / 2);
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			// Moves along the target row's centre line in 4-pixel steps to 2 pixels short of its
			// right edge; for cells at x 0 with width 100 the pointer visits x 50, 54, up to 98.
			for (int x = a.x + a.width / 2; x <= b.x + b.width - 2; x += 4)
				robot.mouseMove(origin.x + x, origin.y + b.y + b.height / 2);
			// Pauses before releasing and after, so the drop is handled before Save is posted.
			robot.delay(300);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			robot.delay(500);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void preferenceButtonShowsProjectDetails() {
		load(Ui.EXAMPLE);
		List<String> seen = new ArrayList<>();
		answer(w -> {
			// Labels are copied while the window is open, since the step runs later on the event
			// thread and its result can only be read after Ui.run returns.
			all(w, javax.swing.JLabel.class).forEach(l -> seen.add(l.getText()));
			button(w, "Exit").doClick();
		});
		clickOn(dnd(PrefListButton.class, "E.FRASER", 2));
		assertTrue(seen.toString(), seen.contains("Project No: 2") && seen.contains("Supervisor: Alan Turing"));
	}

	@Test
	public void editThenDeleteProject() throws Exception {
		load(Ui.EXAMPLE);
		answer(w -> {
			// After Edit details, index 3 of the second combo sets the capacity to 3 and the first
			// text component sets the name.
			button(w, "Edit details").doClick();
			all(w, JComboBox.class).get(1).setSelectedIndex(3);
			all(w, JTextComponent.class).get(0).setText("Graph labelling");
			button(w, "Save & Close").doClick();
		});
		clickOn(dnd(ProjectButton.class, null, 1));
		Project p = instance().getPostByID(1);
		assertEquals(3, p.getCapacity());
		assertEquals("Graph labelling", p.getName());
		assertTrue(instanceChanges().contains("Project 1 capacity changed from 1 to 3"));

		// Delete then Yes removes the project, and it leaves preference lists: [1, 6, 3] becomes
		// [6, 3].
		answer(click("Delete"), click("Yes"));
		clickOn(dnd(ProjectButton.class, null, 1));
		assertNull(instance().getProject(1));
		assertEquals(List.of(6, 3), prefs(student("A.BLACK")));
	}

	@Test
	public void addProjectWithExistingAndNewSupervisor() {
		load(Ui.EXAMPLE);
		answer(w -> {
			List<JTextField> fields = all(w, JTextField.class);
			// The number field starts at 7, the next number after the six example projects.
			assertEquals("7", fields.get(0).getText());
			// Number 3 is in use and "x" is not a number; each gives a message closed by one
			// queued OK before 7 with a name is saved.
			fields.get(0).setText("3");
			button(w, "Save").doClick();
			fields.get(0).setText("x");
			button(w, "Save").doClick();
			fields.get(0).setText("7");
			fields.get(1).setText("Quantum walks");
			button(w, "Save").doClick();
		}, click("OK"), click("OK"));
		Ui.run(() -> button(gui, "Add project").doClick());
		assertEquals("Project number not valid", last());
		// Messages are recorded in dialog order, so the in-use message is second to last.
		assertTrue(messages.get(messages.size() - 2).startsWith("Project number already in use."));
		assertEquals("Grace Hopper", instance().getProject(7).getSupervisor().getName());

		answer(w -> {
			all(w, JTextField.class).get(1).setText("Data cleaning");
			// The second radio button plus a name in the third field creates a new supervisor for
			// project 8.
			all(w, JRadioButton.class).get(1).doClick();
			all(w, JTextField.class).get(2).setText("Edsger Dijkstra");
			button(w, "Save").doClick();
		});
		Ui.run(() -> button(gui, "Add project").doClick());
		Supervisor s = instance().getProject(8).getSupervisor();
		assertEquals("Edsger Dijkstra", s.getName());
		assertTrue(s.getSupervisorProposalProjects().contains(instance().getProject(8)));
		assertEquals(8, instance().getProjectCount());
		// The new supervisor adds a fourth supervisor button.
		assertEquals(4, all(gui, GUIButton.class).size());
	}

	@Test
	public void deleteProjectFromListAndPreferences() {
		load(Ui.EXAMPLE);
		// Cancelling the chooser leaves all six projects.
		answer(click("Cancel"));
		Ui.run(() -> button(gui, "Delete project").doClick());
		assertEquals(6, instance().getProjectCount());

		answer(choose("3"), click("Yes"));
		Ui.run(() -> button(gui, "Delete project").doClick());
		assertEquals(5, instance().getProjectCount());
		assertNull(instance().getProject(3));
		// Deleting project 3 also removes it from every preference list holding it.
		assertEquals(List.of(1, 6), prefs(student("A.BLACK")));
		assertEquals(List.of(2, 1), prefs(student("E.FRASER")));
	}

	@Test
	public void editThenDeleteSupervisor() {
		load(Ui.EXAMPLE);
		answer(w -> {
			button(w, "Edit details").doClick();
			// Index 5 of the first combo sets the supervisor's capacity to 5.
			all(w, JComboBox.class).get(0).setSelectedIndex(5);
			button(w, "Save Changes").doClick();
		});
		Ui.run(() -> button(gui, "TURING").doClick());
		assertEquals(5, instance().getSupervisor("Alan Turing").getCapacity());

		answer(click("Delete"), click("Yes"));
		// Deleting a supervisor also deletes their projects 1 and 2 and their button.
		Ui.run(() -> button(gui, "TURING").doClick());
		assertNull(instance().getSupervisor("Alan Turing"));
		assertNull(instance().getProject(1));
		assertNull(instance().getProject(2));
		assertEquals(2, all(gui, GUIButton.class).size());
	}

	@Test
	public void addSupervisorAsksForAName() {
		load(Ui.EXAMPLE);
		answer(w -> {
			// Saving with only the combo set gives the incomplete-fields message, closed by OK;
			// saving again with a name adds the supervisor.
			all(w, JComboBox.class).get(0).setSelectedIndex(2);
			button(w, "Save").doClick();
			all(w, JTextArea.class).get(0).setText("Barbara Liskov");
			button(w, "Save").doClick();
		}, click("OK"));
		Ui.run(() -> button(gui, "Add supervisor").doClick());
		assertEquals("Please complete all fields", last());
		assertNotNull(instance().getSupervisor("Barbara Liskov"));
		assertEquals(4, all(gui, GUIButton.class).size());
	}

	@Test
	public void deleteSupervisorWithTheirProjects() {
		load(Ui.EXAMPLE);
		List<Integer> choices = new ArrayList<>();
		answer(w -> {
			// The item count is recorded before choosing; the chooser lists the three supervisors.
			choices.add(all(w, JComboBox.class).get(0).getItemCount());
			choose("Grace Hopper").accept(w);
		}, click("Yes"));
		Ui.run(() -> button(gui, "Delete supervisor").doClick());
		assertEquals(List.of(3), choices);
		assertNull(instance().getSupervisor("Grace Hopper"));
		// Projects go from 6 to 4, so the deleted supervisor had two, and those leave the
		// preference lists.
		assertEquals(4, instance().getProjectCount());
		assertEquals(List.of(6, 5), prefs(student("C.DAVIES")));
	}

	@Test
	public void dragAndDropInATab() throws Exception {
		load(Ui.EXAMPLE);
		// The instance tab is selected after loading, so these drops change its matching.
		Matching m = matching("Instance (1)");
		Student black = student("A.BLACK");
		drop(dnd(StudentButton.class, "A.BLACK", -1), dnd(PrefListButton.class, "A.BLACK", 6));
		assertEquals(6, m.getAssignedProject(black).getID());
		drop(dnd(StudentButton.class, "A.BLACK", -1), rankArea("A.BLACK", 1));
		assertFalse(m.contains(black));

		// Dropping the preference for 3 on rank 1 moves it to the front: [1, 6, 3] becomes [3, 1,
		// 6].
		drop(dnd(PrefListButton.class, "A.BLACK", 3), rankArea("A.BLACK", 1));
		assertEquals(List.of(3, 1, 6), prefs(black));
		answer(click("Yes"));
		// Dropping a preference on the delete area asks for confirmation, answered Yes: [3, 1, 6]
		// becomes [3, 6].
		drop(dnd(PrefListButton.class, "A.BLACK", 1), dnd(DeleteArea.class, "A.BLACK", -1));
		assertEquals(List.of(3, 6), prefs(black));
		// A project button dropped on rank 2 inserts that project second: [3, 6] becomes [3, 5,
		// 6].
		drop(dnd(ProjectButton.class, null, 5), rankArea("A.BLACK", 2));
		assertEquals(List.of(3, 5, 6), prefs(black));

		answer(click("Yes"));
		// The student dropped on the delete area is removed after confirmation, leaving six
		// student buttons.
		drop(dnd(StudentButton.class, "A.BLACK", -1), dnd(DeleteArea.class, "A.BLACK", -1));
		assertNull(student("A.BLACK"));
		assertEquals(6, shown(StudentButton.class).size());
		answer(w -> {
			all(w, JTextField.class).get(0).setText("Hugo Irwin");
			button(w, "Save Changes").doClick();
		});
		Ui.run(() -> button((Container) tabs().getSelectedComponent(), "Add student").doClick());
		// The new student is numbered 8 even though one of the seven was deleted.
		assertTrue(instanceChanges().contains("Student 8 added to student list"));
	}

	@Test
	public void handAllocationIsKeptAsPreAllocation() throws Exception {
		load(Ui.EXAMPLE);
		drop(dnd(StudentButton.class, "G.HUGHES", -1), dnd(PrefListButton.class, "G.HUGHES", 5));
		// The greedy run asks a question, answered Yes, and then keeps the hand allocation, as the
		// +Prealloc title shows.
		answer(click("Yes"));
		doMenu("Greedy Max Matching");
		String title = "Greedy maximum matching+Prealloc (1)";
		assertTrue(titles().toString(), titles().contains(title));
		Matching m = matching(title);
		assertEquals(5, m.getAssignedProject(student("G.HUGHES")).getID());
		// All seven students are matched and no project exceeds its capacity.
		assertEquals(7, m.size());
		for (Project p : instance().getJobs())
			assertTrue(m.getAssignees(p).size() <= p.getCapacity());
	}

	@Test
	public void helpAndAboutWindowsOpen() {
		// Needs no instance loaded.
		doMenu("Help");
		doMenu("About");
		List<String> shown = new ArrayList<>();
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing())
				shown.add(f.getTitle());
		}
		assertTrue(shown.toString(), shown.contains("Help") && shown.contains("About"));
	}

	@SuppressWarnings("removal")
	@Test
	public void exitEndsTheProgram() {
		// Allows every permission except exiting, which throws instead so the test JVM keeps
		// running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// invokeAndWait wraps the exception thrown on the event thread and Ui.run wraps that
			// in an AssertionError; the root cause carries the exit status.
			doMenu("Exit");
			// Reached only if Exit returned normally; it is not an AssertionError, so it escapes
			// the catch and fails the test.
			throw new IllegalStateException("Exit did not end the program");
		} catch (AssertionError e) {
			Throwable t = e;
			while (t.getCause() != null)
				t = t.getCause();
			assertEquals("exit 0", t.getMessage());
		} finally {
			// Removed in every case so later tests and the runner can exit normally.
			System.setSecurityManager(null);
		}
	}
}
