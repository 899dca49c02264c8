package valrovan;

import java.util.ArrayList;
import java.util.LinkedList;

import model.Project;
import model.Student;

/**
 * A matching of students to projects, with its name, statistics, the changes made to it and the
 * operations that undo can reverse
 */
public class Matching {
	private ArrayList<Pair> pairs;
	private String name;
	private String tabName;
	private Statistics stats;
	private String matchDetails;
	private String matchingChanges;
	private boolean changed;
	private LinkedList<Operation> operations;

	public Matching() {
		pairs = new ArrayList<Pair>();
		name = "";
		tabName = "";
		matchDetails = "";
		matchingChanges = "MATCHING CHANGES MADE:\n";
		changed = false;
		operations = new LinkedList<Operation>();
	}

	/**
	 * Adds a pair; a student already matched is moved to the project
	 */
	public void addPair(Student s, Project p) {
		removePair(s);
		pairs.add(new Pair(s, p));
	}

	public void removePair(Student s) {
		Pair found = null;
		for (Pair pair : pairs) {
			if (pair.getStudent() == s)
				found = pair;
		}
		pairs.remove(found);
	}

	public boolean contains(Student s) {
		return getAssignedProject(s) != null;
	}

	public boolean contains(Project p) {
		return !getAssignees(p).isEmpty();
	}

	public boolean contains(Student s, Project p) {
		return getAssignedProject(s) == p;
	}

	/**
	 * Returns the project the student is matched to, or null
	 */
	public Project getAssignedProject(Student s) {
		for (Pair pair : pairs) {
			if (pair.getStudent() == s)
				return pair.getProject();
		}
		return null;
	}

	public ArrayList<Student> getAssignees(Project p) {
		ArrayList<Student> assignees = new ArrayList<Student>();
		for (Pair pair : pairs) {
			if (pair.getProject() == p)
				assignees.add(pair.getStudent());
		}
		return assignees;
	}

	public int size() {
		return pairs.size();
	}

	public void setName(String n) {
		name = n;
	}

	public String getName() {
		return name;
	}

	public void setTabname(String n) {
		tabName = n;
	}

	public String getTabName() {
		return tabName;
	}

	public void addStats(Statistics s) {
		stats = s;
	}

	public Statistics getStats() {
		return stats;
	}

	public void setMatchDetails(String details) {
		matchDetails = details;
	}

	public String getMatchDetails() {
		return matchDetails;
	}

	/**
	 * Records a change text. A pre-allocation note is only recorded; any other text that is not
	 * blank marks the matching as changed.
	 */
	public void setMatchingChanges(String text, boolean prealloc) {
		matchingChanges += text;
		if (!prealloc && !text.trim().equals(""))
			changed = true;
	}

	public String getMatchingChanges() {
		return matchingChanges;
	}

	public void setChanged(boolean b) {
		changed = b;
	}

	public boolean getAnyChanges() {
		return changed;
	}

	public void addOperation(Operation op) {
		operations.add(op);
	}

	/**
	 * Returns the most recent operation, or null when none is left
	 */
	public Operation getOperation() {
		return operations.peekLast();
	}

	public void removeMatchingChange() {
		operations.pollLast();
	}

	public boolean isLastOp() {
		return operations.isEmpty();
	}

	/**
	 * Returns the size, weight and profile of the real students' pairs, a column header and a
	 * line for each of those pairs
	 */
	public String display() {
		int size = 0, weight = 0, degree = 0;
		for (Pair pair : pairs) {
			if (pair.getStudent().isRealApplicant())
				degree = Math.max(degree, pair.getStudent().getRankOfProject(pair.getProject()));
		}
		int[] profile = new int[degree];
		String lines = "";
		for (Pair pair : pairs) {
			Student s = pair.getStudent();
			if (s.isRealApplicant()) {
				int rank = s.getRankOfProject(pair.getProject());
				size++;
				weight += rank;
				if (rank > 0)
					profile[rank - 1]++;
				lines += String.format("%-10s%14d%11d", s.getDisplayName(), pair.getProject().getID(), rank) + "\n";
			}
		}
		String prof = "( ";
		for (int i = 0; i < degree; i++) {
			prof += profile[i] + (i < degree - 1 ? ", " : "");
		}
		return "Matching size: " + size + "\nMatching weight: " + weight + "\nMatching profile: " + prof + ")\n"
				+ String.format("%-10s%14s%11s", "Applicant", "Post", "Rank") + "\n" + lines;
	}

	/**
	 * Returns a blank line, the name of the matching and its display
	 */
	public String saveDisplay() {
		return "\n" + name + "\n" + display();
	}
}
