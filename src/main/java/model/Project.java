package model;

import java.util.ArrayList;
import java.util.Collections;

import valrovan.AssignedAppInfo;

/**
 * Represents a project (a post) offered by a supervisor
 *
 */
public class Project implements Comparable<Project> {

	/** Position of the project in the project list **/
	private int index;
	/** ID of the project, as used in preference lists **/
	private int id;
	/** Name of the project **/
	private String name;
	/** Supervisor offering the project **/
	private Supervisor supervisor;
	/** Current capacity; removeOneCap lowers it **/
	private int capacity;
	/** Capacity as last set **/
	private int originalCap;
	/** Applicants assigned to the project, dummies included **/
	private ArrayList<AssignedAppInfo> assigned;

	private boolean changed = false;

	public Project(int index, int id, String name, Supervisor supervisor, int capacity) {
		this.index = index;
		this.id = id;
		this.name = name;
		this.supervisor = supervisor;
		this.capacity = capacity;
		this.originalCap = capacity;
		assigned = new ArrayList<AssignedAppInfo>();
	}

	/**
	 * Empties the assignees; the capacity is left alone
	 */
	public void reset() {
		assigned.clear();
	}

	public int getID() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String n) {
		name = n;
	}

	public int getCapacity() {
		return capacity;
	}

	/**
	 * Sets the original capacity too, as Supervisor.setCapacity does
	 */
	public void setCapacity(int cap) {
		capacity = cap;
		originalCap = cap;
	}

	public int getOriginalCapacity() {
		return originalCap;
	}

	public void removeOneCap() {
		capacity--;
	}

	public Supervisor getSupervisor() {
		return supervisor;
	}

	public void setSupervisor(Supervisor s) {
		supervisor = s;
	}

	public void setIndex(int i) {
		index = i;
	}

	public void setChanged(boolean b) {
		changed = b;
	}

	/**
	 * Adds the applicant with its rank; an applicant already assigned is added once
	 */
	public void addToAssignedApplicants(Student s, int rank) {
		assigned.removeIf(a -> a.getApplicant() == s);
		assigned.add(new AssignedAppInfo(s, rank));
	}

	/**
	 * True while fewer applicants, dummies included, are assigned than the capacity allows
	 */
	public boolean isUndersubscribed() {
		return assigned.size() < capacity;
	}

	/**
	 * Returns the ID, the number of places filled by real applicants and the capacity, in the
	 * columns of the header "Post  Places filled Capacity          Assignees"
	 */
	public String display() {
		int filled = 0;
		for (AssignedAppInfo a : assigned) {
			if (a.getApplicant().isRealApplicant())
				filled++;
		}
		return String.format("%-4d%15d%9d          ", id, filled, capacity);
	}

	/**
	 * Returns the real applicants assigned to the project, in order of ID, on the same line
	 */
	public String displayAssignment() {
		Collections.sort(assigned);
		String s = "";
		for (AssignedAppInfo a : assigned) {
			if (a.getApplicant().isRealApplicant())
				s += a.getApplicant().getDisplayName() + " ";
		}
		return s.trim();
	}

	/**
	 * Orders projects by ID
	 */
	@Override
	public int compareTo(Project other) {
		return Integer.compare(id, other.id);
	}
}
