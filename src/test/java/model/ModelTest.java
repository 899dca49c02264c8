/*
 * Checks the rules of the student list, the project list, a student's preference list and a
 * project's places by building small lists directly and asserting on lookups, counts, order and
 * display text. Each test builds its own students and projects; only the supervisor field is
 * shared, as the supervisor of every project that project() makes.
 */
package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import valrovan.NullProjectException;

/**
 * The rules of the student, project and preference lists that the program rests on.
 */
public class ModelTest {
	private final Supervisor sup = new Supervisor(1, "Alan Turing", 2);

	/**
	 * The index is one less than the ID, so ID 5 gets index 4.
	 */
	private Project project(int id, int cap) {
		return new Project(id - 1, id, "Project " + id, sup, cap);
	}

	/**
	 * Gives the project IDs in list order, so a test compares the order of the preference list
	 * rather than its ranks.
	 */
	private static List<Integer> ids(Student s) {
		return s.getPrefList().stream().map(pe -> pe.getPost().getID()).collect(Collectors.toList());
	}

	@Test(timeout = 10000)
	public void studentsAreFoundByIdAfterDeletionAndResizing() {
		Students list = new Students(3);
		Student a = new Student(1, new LinkedList<>(), "Ann Cole");
		Student b = new Student(2, new LinkedList<>(), "Bob Adams");
		Student c = new Student(3, new LinkedList<>(), "Cat Bell");
		list.addStudent(a);
		list.addStudent(b);
		list.addStudent(c);
		// After Bob is deleted, Cat must still be found by ID 3, and the name lookup takes the
		// display form, initial, dot and upper-case surname.
		list.deleteStudent(b);
		assertEquals(2, list.getReal());
		assertSame(c, list.getStudentById(3));
		assertNull(list.getStudentById(2));
		assertSame(a, list.getStudentByName("A.COLE"));

		// Growing the list to four slots keeps the count at two, and display gives one line per
		// slot, so the two empty slots show as empty lines.
		list.setSize(4);
		assertEquals(2, list.getCount());
		assertEquals("Ann Cole\nCat Bell\n\n\n", list.display());
		// A dummy, made with false, raises the count but not the number of real students.
		Student dummy = new Student(140, false);
		list.addStudent(dummy);
		assertEquals(2, list.getReal());
		assertEquals(3, list.getCount());

		// A list built from an array counts two real students out of three, and deleting the dummy
		// leaves that at two.
		Students given = new Students(new Student[] { c, a, dummy });
		assertEquals(2, given.getReal());
		assertSame(a, given.getStudentById(1));
		given.deleteStudent(dummy);
		assertEquals(2, given.getReal());
	}

	/**
	 * permute is random, so the test tries up to 60 times and only needs one try where the first
	 * slot keeps its student.
	 */
	@Test
	public void permuteCanLeaveAStudentInItsSlot() {
		Students list = new Students(2);
		list.addStudent(new Student(1, new LinkedList<>(), "Ann Cole"));
		list.addStudent(new Student(2, new LinkedList<>(), "Bob Adams"));
		boolean kept = false;
		for (int i = 0; i < 60 && !kept; i++) {
			Student first = list.getApps()[0];
			list.permute();
			kept = list.getApps()[0] == first;
		}
		assertTrue(kept);
	}

	@Test
	public void projectsIgnoreATakenIdAndStayFoundAfterDeletion() throws NullProjectException {
		Projects list = new Projects(3);
		Project p1 = project(1, 1), p5 = project(5, 1), p9 = project(9, 1);
		list.addPost(p5);
		list.addPost(p1);
		list.addPost(p9);
		// A second project with the taken ID 5 is ignored: the count stays 3 and ID 5 keeps
		// capacity 1, not 3.
		list.addPost(project(5, 3));
		assertEquals(3, list.getCount());
		assertEquals(1, list.getPostByID(5).getCapacity());

		// Once p1 is gone, p5, added first, sits at position 0 and getLastID gives 9; looking up
		// the deleted ID throws NullProjectException rather than returning null.
		list.deleteProject(p1);
		assertEquals(2, list.getCount());
		assertSame(p9, list.getPostByID(9));
		assertSame(p5, list.getPost(0));
		assertEquals(9, list.getLastID());
		try {
			list.getPostByID(1);
			throw new AssertionError("a deleted project was found");
		} catch (NullProjectException e) {
			// expected
		}
	}

	@Test
	public void preferenceChangesKeepRanksInOrder() {
		Project p1 = project(1, 1), p2 = project(2, 1), p3 = project(3, 1), p4 = project(4, 1);
		Student s = new Student(1, new LinkedList<>(), "Ann Cole");
		s.appendToPrefList(p1, 1);
		s.appendToPrefList(p2, 2);
		s.appendToPrefList(p3, 3);

		// Moving p3 from rank 3 to rank 1 gives order 3, 1, 2; inserting p4 at rank 2 pushes 1 and
		// 2 down, adding p1 again changes nothing, and deleting p4 brings p2 back from rank 4 to
		// rank 3, while a project not listed has rank 0.
		s.reRank(3, 1, p3);
		assertEquals(List.of(3, 1, 2), ids(s));
		s.addToPrefList(p4, 2);
		assertEquals(List.of(3, 4, 1, 2), ids(s));
		s.addToPrefList(p1, 1);
		assertEquals(List.of(3, 4, 1, 2), ids(s));
		s.deleteProjectAndRerank(p4);
		assertEquals(List.of(3, 1, 2), ids(s));
		assertEquals(3, s.getRankOfProject(p2));
		assertEquals(0, s.getRankOfProject(p4));
	}

	@Test
	public void projectPlacesCountDummiesButListOnlyRealApplicants() {
		// With capacity 2 the dummy alone leaves a free place and one real student fills the
		// project, yet display counts only the real one, giving ID 3, one filled, capacity 2.
		Project p = project(3, 2);
		Student dummy = new Student(140, false);
		p.addToAssignedApplicants(dummy, 1);
		assertTrue(p.isUndersubscribed());
		p.addToAssignedApplicants(new Student(2, new LinkedList<>(), "Bob Adams"), 1);
		assertFalse(p.isUndersubscribed());
		assertTrue(p.display().matches("3 +1 +2 +"));
		assertEquals("B.ADAMS", p.displayAssignment());

		// removeOneCap lowers the capacity but not the original one, so setting the original back
		// restores 2; reset empties the places and leaves the capacity as it is.
		p.removeOneCap();
		assertEquals(1, p.getCapacity());
		p.setCapacity(p.getOriginalCapacity());
		assertEquals(2, p.getCapacity());
		p.reset();
		assertTrue(p.isUndersubscribed());
		assertEquals(2, p.getCapacity());
	}
}
