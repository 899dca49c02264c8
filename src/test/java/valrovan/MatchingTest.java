/*
 * Checks the undo stack, the change flag, the pairs and the display of Matching, using two
 * projects of capacity 2 under one supervisor and students who rank p2 first and p1 second.
 */
package valrovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.LinkedList;

import org.junit.Test;

import model.Project;
import model.Student;
import model.Supervisor;

/**
 * The rules of a matching that the tabs, undo and the saved files rest on.
 */
public class MatchingTest {
	private final Supervisor sup = new Supervisor(1, "Alan Turing", 3);
	private final Project p1 = new Project(0, 1, "One", sup, 2), p2 = new Project(1, 2, "Two", sup, 2);

	/**
	 * Gives every real student rank 1 for p2 and rank 2 for p1, which is where the display's ranks
	 * come from.
	 */
	private Student student(int id, String name) {
		Student s = new Student(id, new LinkedList<>(), name);
		s.appendToPrefList(p2, 1);
		s.appendToPrefList(p1, 2);
		return s;
	}

	@Test
	public void undoTakesTheOperationsLastFirst() {
		Matching m = new Matching();
		assertTrue(m.isLastOp());
		assertNull(m.getOperation());
		Operation first = new Operation("Allocate new", null, p1), second = new Operation("Deallocate", null, p2);
		m.addOperation(first);
		m.addOperation(second);
		// getOperation only peeks, so calling it twice gives the same operation;
		// removeMatchingChange takes the last one off.
		assertSame(second, m.getOperation());
		assertSame(second, m.getOperation());
		m.removeMatchingChange();
		assertSame(first, m.getOperation());
		m.removeMatchingChange();
		assertTrue(m.isLastOp());
	}

	@Test
	public void onlyChangesByHandMarkTheMatchingChanged() {
		Matching m = new Matching();
		// A blank text and a pre-allocation note are appended but leave the flag false, and texts
		// are joined with no separator.
		m.setMatchingChanges(" ", false);
		m.setMatchingChanges("\n**PREALLOCATION**", true);
		assertFalse(m.getAnyChanges());
		m.setMatchingChanges("\nStudent A.COLE now unmatched", false);
		assertTrue(m.getAnyChanges());
		assertTrue(m.getMatchingChanges().endsWith(" \n**PREALLOCATION**\nStudent A.COLE now unmatched"));
	}

	@Test
	public void pairsAndDisplayFollowTheStudentsRanks() {
		Matching m = new Matching();
		Student ann = student(1, "Ann Cole"), bob = student(2, "Bob Adams"), dummy = new Student(140, false);
		m.addPair(ann, p1);
		m.addPair(bob, p1);
		m.addPair(dummy, p2);
		// Adding Ann again moves her from p1 to p2, so the size stays 3.
		m.addPair(ann, p2);
		assertSame(p2, m.getAssignedProject(ann));
		assertEquals(3, m.size());
		assertFalse(m.contains((Student) null));
		assertTrue(m.contains(bob, p1));
		m.removePair(dummy);
		assertEquals(1, m.getAssignees(p2).size());

		// With the dummy removed, Bob holds p1 at rank 2 and Ann holds p2 at rank 1, giving weight
		// 3 and profile 1, 1; Bob is listed first because Ann's pair was added again at the end.
		m.setName("Greedy maximum matching");
		assertEquals("\nGreedy maximum matching\nMatching size: 2\nMatching weight: 3\nMatching profile: ( 1, 1)\n"
				+ "Applicant           Post       Rank\n"
				+ "B.ADAMS                1          2\n"
				+ "A.COLE                 2          1\n", m.saveDisplay());
	}
}
