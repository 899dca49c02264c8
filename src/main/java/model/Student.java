package model;

import java.util.LinkedList;

import valrovan.ApplicantVertex;
import valrovan.PrefListEntry;

/**
 * Represents an applicant
 *
 */
public class Student implements Comparable {

	/**
	 * Describes whether an applicant is an applicant or a dummy node
	 */
	public enum AppType {
		APPLICANT, DUMMY
	}

	/** ID of applicant **/
	private int id;
	/** Project assigned to the applicant **/
	private Project assignedPost;
	/** The rank of the assigned project to the applicant **/
	private int assignedRank;
	/** Vertex object associated with the applicant **/
	private ApplicantVertex av;
	/** The preference list of the applicant **/
	private LinkedList<PrefListEntry> prefList;
	/** Whether applicant is an applicant or a dummy... **/
	private AppType type;
	/** name of applicant **/
	private String name;

	private boolean changed = false;

	/**
	 * Initialises applicant with the input id, setting the initial project
	 * assignment to null and rank to zero to show that this applicant has not
	 * been assigned yet
	 */
	public Student(int i) {
		id = i;
		prefList = new LinkedList<>();
		type = AppType.APPLICANT;
		assignedPost = null;
		// Ordering compares upper-case surname keys, so this name sorts after names starting with
		// other letters.
		name = "zzzzzzzzz";
	}

	/**
	 * Initialises an applicant with an input id as before, but also initialises
	 * the name depending on the duplicity of the applicant (i.e. whether the
	 * applicant is original or a duplicate)
	 * 
	 * @param i
	 * @param real
	 */
	public Student(int i, boolean real) {
		id = i;
		prefList = new LinkedList<>();
		// if the applicant is original
		if (real) {
			type = AppType.APPLICANT;
			name = "Student " + getID();
			assignedPost = null;
		// if the applicant is a duplicate
		} else {
			type = AppType.DUMMY;
			name = "zzzzzzzzz";
		}
	}

	/**
	 * Initialise an applicant with an input id and preference list
	 */
	public Student(int i, LinkedList<PrefListEntry> plist) {
		// name stays null here, so setName must be called before getDisplayName, getSurname or
		// compareTo.
		id = i;
		prefList = plist;
		type = AppType.APPLICANT;
	}

	// initialise an applicant with an input id, preference list and name
	public Student(int i, LinkedList<PrefListEntry> plist, String n) {
		id = i;
		prefList = plist;
		type = AppType.APPLICANT;
		name = n;
	}

	/*
	 * Returns true if applicant is not a dummy node
	 */
	public boolean isRealApplicant() {
		if (type == AppType.APPLICANT)
			return true;
		return false;
	}

	/**
	 * Sets the type of the applicant
	 * 
	 * @param t
	 */
	public void setType(AppType t) {
		type = t;
	}

	/**
	 * Resets the applicant's assignment; an assigned applicant can be matched
	 * to another project
	 */
	public void reset() {
		// Dummies keep their assignment and re-add themselves to their assigned project, so a
		// dummy must have one.
		if (type == AppType.APPLICANT) {
			assignedPost = null;
			assignedRank = 0;
		} else {
			assignedPost.addToAssignedApplicants(this, assignedRank);
		}
	}

	/**
	 * Set the preference list of an applicant
	 * 
	 * @param pf
	 */
	public void setPrefList(LinkedList<PrefListEntry> pf) {
		prefList = pf;
	}

	/**
	 * Completely resets the applicant; it is no longer related to anything else
	 */
	public void resetAll() {
		if (type == AppType.APPLICANT) {
			assignedPost = null;
			assignedRank = 0;
			prefList = new LinkedList<>();
		} else {
			assignedPost.addToAssignedApplicants(this, assignedRank);
		}
	}

	public int getID() {
		return id;
	}

	public void setID(int i) {
		id = i;
	}

	public void setName(String n) {
		name = n;
	}

	public Project getAssignedProject() {
		return assignedPost;
	}

	public void setAssignedProject(Project p) {
		assignedPost = p;
	}

	public int getAssignedRank() {
		return assignedRank;
	}

	public void setAssignedRank(int i) {
		assignedRank = i;
	}

	public ApplicantVertex getVertex() {
		return av;
	}

	public void setVertex(ApplicantVertex av) {
		this.av = av;
	}

	public int getPrefListLength() {
		return prefList.size();
	}

	/**
	 * Returns the preference list of the student
	 * 
	 * @return
	 */
	public LinkedList<PrefListEntry> getPrefList() {

		return prefList;
	}

	/**
	 * Get the name of an applicant
	 * 
	 * @return
	 **/
	public String getName() {
		return name;
	}

	/**
	 * Adds a project at the back of the preference list, with the input ranking
	 */
	public void appendToPrefList(Project p, int r) {
		PrefListEntry x = new PrefListEntry(p, r);
		prefList.add(x);
	}

	/**
	 * Returns whether an applicant has been assigned to a project
	 * 
	 * @return
	 */
	public boolean isAssigned() {
		if (assignedPost != null) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true if two applicants have the same id
	 * 
	 * @param a
	 * @return
	 */
	public boolean isEqual(Student a) {
		// Only ids are compared, not names or preferences.
		if (this.id == a.id) {
			return true;
		}
		return false;
	}

	/**
	 * Returns a string with the name, the id of the assigned project and the
	 * rank of the assigned project
	 */
	public String displayAssignment() {
		// Needs an assigned project. The name is left-aligned in 10 columns, and the project ID
		// and rank are right-aligned in 14 and 11.
		String s = String.format("%-10s%14d%11d", getDisplayName(), assignedPost.getID(), assignedRank);
		return s;
	}

	/**
	 * Returns a string with the id of the applicant and those of projects on
	 * the applicant's preference list
	 */
	public String displayPrefList() {
		String s = id + ":";
		for (PrefListEntry p : prefList) {
			s += String.format(" %4d", p.getPost().getID());

		}
		return s;
	}

	/**
	 * Returns the rank of input project
	 * 
	 * @param p
	 * @return
	 */
	public int getRankOfProject(Project p) {
		// Returns 0 when p is not on the list. If p appears twice, the last entry's rank wins.
		int rank = 0;
		int projId = p.getID();
		for (PrefListEntry pe : prefList) {
			if (pe.getPost().getID() == projId) {
				rank = pe.getRank();
			}
		}
		return rank;
	}

	/**
	 * Called when a supervisor wants to re-rank the student's project TODO:
	 * Must check if the student ranked two of the supervisor's projects before
	 * performing an illegal rank change
	 * 
	 * @param origRank
	 * @param newRank
	 * @param p
	 */
	public void reRank(int origRank, int newRank, Project p) {
		// Sorting first makes ranks 1..n match list positions, so origRank - 1 is the index of
		// that rank.
		sort();
		// remove project from original ranking
		prefList.remove(origRank - 1);
		// resort so we have something to insert at new rank
		sort();
		// add project at the new ranking
		addToPrefList(p, newRank);
	}

	/**
	 * Adds a project to the preference list or if the applicant has already
	 * ranked that project, the applicant will re-rank the project as input
	 * 
	 * @param p
	 * @param r
	 */
	public void addToPrefList(Project p, int r) {
		// If the project is already ranked, nothing changes.
		boolean containsProj = false;
		for (PrefListEntry pe : prefList) {
			if (pe.getPost().equals(p)) {
				containsProj = true;

			}
		}
		if (!containsProj) {
			PrefListEntry x = new PrefListEntry(p, r);
			// if we are going to replace one/insert in to list, shift everything
			// down one rank
			boolean contains = false;
			for (PrefListEntry pe : prefList) {
				if (pe.getRank() == r) {
					contains = true;

				}
			}
			// Entries at rank r and below shift down only if some entry holds r exactly. For
			// example, ranks 1, 2, 3 with r = 2 become 1, 3, 4 before the new entry takes 2.
			if (contains) {
				// shift everything down
				for (PrefListEntry pe : prefList) {
					if (pe.getRank() >= r) {
						pe.setRank(1 + pe.getRank());
					}
				}
			}
			prefList.add(x);
			sort();
		}

	}

	/**
	 * Returns the project that this applicant has ranked input rank
	 * 
	 * @param rank
	 * @return
	 */
	public PrefListEntry getProjectRanked(int rank) {
		PrefListEntry p = null;
		for (PrefListEntry pe : prefList) {
			// rank is zero-based: 0 returns the entry ranked 1, and null comes back if no entry
			// matches.
			if (pe.getRank() == (rank + 1)) {
				p = pe;
			}
		}
		return p;
	}

	/**
	 * Students name is stored as one string. getDisplayName() returns the
	 * student's initials followed by the surname in upper case, such as
	 * B.O.SMITH
	 */
	public String getDisplayName() {
		// split the name at spaces...
		String[] tokens = getName().split("[ ]");
		// format initials and surname
		String surname = "";
		// if the applicant has no middle name
		if (tokens.length <= 2) {
			// The name is split on single spaces. "Ann Lee" gives A.LEE, a one-word name "Cher"
			// gives C.CHER, and "Bob Oliver Smith" gives B.O.SMITH, with any further middle names
			// dropped.
			surname = tokens[0].charAt(0) + "." + tokens[tokens.length - 1];

		} else {
			surname = tokens[0].charAt(0) + "." + tokens[1].charAt(0) + "." + tokens[tokens.length - 1];
		}
		return surname.toUpperCase();
	}

	public String getSurname() {
		// split the name at spaces...
		String[] tokens = getName().split("[ ]");
		// surname followed by first name
		String surname = tokens[tokens.length - 1] + tokens[0];
		return surname;
	}

	/**
	 * Remove project from prefList
	 * 
	 * @param p
	 */
	public void deleteProject(Project p) {
		PrefListEntry p2 = null;
		for (PrefListEntry pe : prefList) {
			if (pe.getPost().equals(p)) {
				p2 = pe;
			}
		}
		// Ranks are not renumbered, so a gap remains; deleteProjectAndRerank closes it. If p is
		// absent nothing is removed.
		prefList.remove(p2);
	}

	/**
	 * Remove project from prefList AND rerank the student
	 * 
	 * @param p
	 */
	public void deleteProjectAndRerank(Project p) {
		PrefListEntry p2 = null;
		for (PrefListEntry pe : prefList) {
			if (pe.getPost().equals(p)) {
				p2 = pe;
			}
		}
		if (p2 != null) {
			prefList.remove(p2);
		}
		sort();
	}

	/**
	 * sort prefList after changes
	 */
	private void sort() {
		// Slots are indexed by rank, so every rank must lie between 0 and size + 1, and two
		// entries with the same rank keep only the later one. Ranks are then renumbered from 1
		// without gaps, e.g. 1, 3, 4 become 1, 2, 3.
		PrefListEntry[] pArray = new PrefListEntry[prefList.size() + 2];
		for (PrefListEntry pe : prefList) {
			pArray[pe.getRank()] = pe;
		}

		LinkedList<PrefListEntry> prefList2 = new LinkedList<PrefListEntry>();
		int rank = 1;
		for (PrefListEntry pe : pArray) {
			if (pe != null) {
				pe.setRank(rank);
				prefList2.add(pe);
				rank++;
			}
		}
		prefList = prefList2;
	}

	/**
	 * Used to compare apps in order of name
	 */
	@Override
	public int compareTo(Object other) {
		Student otherStudent = (Student) other;
		return (this.getSurname().toUpperCase().compareTo(otherStudent.getSurname().toUpperCase()));
	}

	public void setChanged(boolean b) {
		changed = b;
	}

	public boolean getChanged() {
		return changed;
	}

}
