/*
 * Holds the student, project and supervisor collections for one matching instance, together with
 * the counts given at construction. Nearly every method delegates to one of the three collections,
 * so setProjects, setStudents and setSupervisors must run before those methods are used. The
 * getNoOf methods fall back to the stored counts only while the matching collection is unset. The
 * class also keeps a map from project ID to the real students who ranked it, and a changed flag.
 */
package model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.TreeSet;

import valrovan.NullProjectException;
import valrovan.PrefListEntry;

/**
 * Represents a single instance of the matching
 *
 */
public class Instance {

	/** Fields for testing input instance **/
	/** No. of applicants **/
	private int noOfStudents;
	/** No. of projects **/
	private int noOfProjects;
	/** No. of supervisors **/
	private int noOfSupervisors;

	/**
	 * These initial counts are written only by the constructor and read only by getInitialDetails,
	 * so later additions and deletions never change the reported starting figures.
	 */
	private int initStudents;
	private int initProjects;
	private int initSupervisors;

	/** List of posts **/
	private Projects pl;
	/** List of applicants **/
	private Students sl;
	/** List of supervisors **/
	private Supervisors superL;
	/** Who ranked this project ****************/
	private HashMap<Integer, TreeSet<Student>> whoRanked;

	/**
	 * Only setChanged writes this flag, and nothing in this class sets it back to false.
	 */
	private boolean changed;

	/**
	 * Initialises the instance
	 */
	public Instance(int stu, int proj, int supers) {
		// no. of students
		initStudents = stu;
		// no. of projects
		initProjects = proj;
		// no. of supervisors
		initSupervisors = supers;

		noOfStudents = stu;
		noOfProjects = proj;
		noOfSupervisors = supers;

		// initialise lists
		pl = null;
		sl = null;

		// initialise the map of who ranked each project
		whoRanked = new HashMap<Integer, TreeSet<Student>>();

		changed = false;
	}

	/**
	 * This adjusts only the fallback count. getNoOfProjects reports it only while no project list
	 * is set, and it does not touch the project list itself.
	 */
	public void addInstanceProject(Project p) {
		noOfProjects++;
	}

	public void deleteInstanceProject(Project p) {
		noOfProjects--;
	}

	public void setProjects(Projects projList) {
		pl = projList;
	}

	public void setStudents(Students stuList) {
		sl = stuList;

	}

	public void setSupervisors(Supervisors superList) {
		superL = superList;
	}

	/**
	 * Rebuilds the map from scratch from the current preference lists, skipping dummy students. A
	 * project that no real student listed gets no key at all. This needs setStudents to have been
	 * called.
	 */
	public void whoRanked() {
		whoRanked.clear();
		for (Student stu : sl.getApps()) {
			if (stu.isRealApplicant()) {
				LinkedList<PrefListEntry> pref = stu.getPrefList();
				for (PrefListEntry pe : pref) {
					addWhoRanked(stu, pe.getPost().getID());
				}
			}
		}
	}

	/**
	 * The set is a TreeSet ordered by Student.compareTo, which compares surname plus first name
	 * ignoring case. Two students whose names compare equal therefore occupy a single element.
	 */
	public void addWhoRanked(Student student, int projectID) {
		TreeSet<Student> as = null;
		// add applicant name to the list
		if (whoRanked.containsKey(projectID)) {
			as = whoRanked.get(projectID);
		} else {
			as = new TreeSet<Student>();
		}
		as.add(student);
		// The put matters when a new set has just been created. For an existing set it stores the
		// same object again.
		whoRanked.put(projectID, as);
	}

	/**
	 * Every call rebuilds the whole map first, so the result reflects the latest preference lists.
	 * It returns null when no real student ranked projID.
	 */
	public TreeSet<Student> getWhoRanked(int projID) {
		whoRanked();
		return whoRanked.get(projID);
	}

	/**
	 * Turns the lookup failure into a null return, whereas getPostByID passes NullProjectException
	 * on to the caller.
	 */
	public Project getProject(int id) {
		Project p = null;
		try {
			p = pl.getPostByID(id);
		} catch (NullProjectException e) {
			// unknown id: return null
		}
		return p;
	}

	/**
	 * Returns an array of the jobs available
	 * 
	 * @return
	 */
	public Project[] getJobs() {
		return pl.getJobs();
	}

	/**
	 * Gets the list of projects available
	 * 
	 * @return
	 */
	public Projects getProjects() {
		return pl;
	}

	public void resetProjects() {
		pl.reset();
	}

	public int getProjectCount() {
		return pl.getCount();
	}

	public void addPost(Project p) {
		pl.addPost(p);
	}

	public void deleteProject(Project delproj) {
		pl.deleteProject(delproj);
	}

	public int getLastProjID() {
		return pl.getLastID();
	}

	public void addPost(Project p, int id) {
		pl.addPost(p, id);
	}

	public Project getPostByID(int id) throws NullProjectException {
		return pl.getPostByID(id);
	}

	public Project getPost(int index) {
		return pl.getPost(index);
	}

	public String displayProjects() {
		return pl.display();
	}

	public String displayProjectSupervisors() {
		return pl.displayProjectSupervisors();
	}

	public void sortProjects() {
		pl.sort();
	}

	public Students getStudents() {
		return sl;
	}

	public int getNoOfStudents() {
		// Once the list is set, only real applicants are counted, so dummy students are excluded.
		// getStuCount, by contrast, returns the list's full count.
		if (sl == null)
			return noOfStudents;
		else
			return sl.getReal();
	}

	public void resetStudents() {
		sl.reset();
	}

	public int getStuCount() {
		return sl.getCount();
	}

	public int getRealStu() {
		return sl.getReal();
	}

	public void addStudent(Student s) {
		sl.addStudent(s);
	}

	public void deleteStudent(Student s) {
		sl.deleteStudent(s);
	}

	public void addStudentAt(Student s, int id) {
		sl.addStudentAt(s, id);
	}

	public void setStudentsSize(int s) {
		sl.setSize(s);
	}

	public Student getStudentById(int id) {
		return sl.getStudentById(id);
	}

	public Student getStudentByName(String name) {
		return sl.getStudentByName(name);
	}

	public Student getStudent(int index) {
		return sl.getStudent(index);
	}

	public Student[] getApps() {
		return sl.getApps();
	}

	public String displayUnmatched() {
		return sl.displayUnmatched();
	}

	public String displayStudents() {
		return sl.display();
	}

	public void sortStudents() {
		sl.sort();
	}

	public int getNoOfProjects() {
		if (pl == null)
			return noOfProjects;
		else
			return pl.getCount();
	}

	public int getNoOfSupervisors() {
		// Once the list is set, this reports one less than the list's count. For example, a count
		// of 5 gives 4, while getSuperCount would return 5.
		if (superL == null)
			return noOfSupervisors;
		else
			return superL.getCount() - 1;
	}

	public void addSupervisor(Supervisor s) {
		superL.addSupervisor(s);
	}

	public void addSupervisor(Supervisor s, int i) {
		superL.addSupervisor(s, i);
	}

	public int getSuperCount() {
		return superL.getCount();
	}

	public Supervisor getSupervisor(int index) {
		return superL.getSupervisor(index);
	}

	public void resetSuper() {
		superL.reset();
	}

	public void deleteSupervisor(Supervisor s) {
		superL.deleteSupervisor(s);
	}

	public Supervisor getSupervisorByID(int id) {
		return superL.getSupervisorByID(id);
	}

	public Supervisor getSupervisor(String name) {
		return superL.getSupervisor(name);
	}

	public boolean contains(Supervisor other) {
		return superL.contains(other);
	}

	public boolean contains(String name) {
		return superL.contains(name);
	}

	public String displaySuper() {
		return superL.display();
	}

	public ArrayList<Supervisor> getSuperList() {
		return superL.getSuperList();
	}

	public Supervisors getSupervisors() {
		return superL;
	}

	public void sortSuper() {
		superL.sort();
	}

	public void setChanged() {
		changed = true;
	}

	public boolean getChanged() {
		return changed;
	}

	public String getInitialDetails() {

		String line = "*******************";

		// Produces a header line, a row of asterisks, then one line per initial count, each
		// preceded by a leading space.
		String instanceDetails = "\n Instance Details\n" + line + "\n No. of Students: " + initStudents + "\n"
				+ " No. of Projects: " + initProjects + "\n" + " No. of Supervisors: " + initSupervisors + "\n";

		return instanceDetails;
	}
}
