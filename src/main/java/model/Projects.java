package model;

import java.util.Arrays;
import java.util.HashMap;

import valrovan.NullProjectException;

/**
 * Represents the total list of projects
 *
 */
public class Projects {

	/** List of projects **/
	private Project[] jobs;
	/** No. of projects **/
	private int count;
	/**
	 * Maps project ID to its index in jobs. It must be rebuilt whenever jobs is reordered or
	 * shrunk, as sort does.
	 */
	private HashMap<Integer, Integer> projectMap;
	/**
	 * Highest ID ever added; deleting a project does not lower it.
	 */
	private int lastID;

	/**
	 * Initialises project list with input size n
	 * 
	 * @param n
	 */
	public Projects(int n) {
		jobs = new Project[n];
		count = 0;
		projectMap = new HashMap<>();
		lastID = 0;
	}

	/**
	 * Resets certain project information
	 */
	public void reset() {
		for (Project p : jobs) {
			if (p != null) {
				p.reset();
			}
		}
	}

	public int getCount() {
		return count;
	}

	public void setCount(int n) {
		count = n;
	}

	public void addPost(Project p) {
		// A project whose ID is already present is ignored. When count + 1 reaches the array
		// length, the array is replaced by one of exactly count + 1 slots.
		if (!projectMap.containsKey(p.getID())) {
			int number = count + 1;
			if (number >= jobs.length) {
				Project[] newArray = new Project[number];
				System.arraycopy(jobs, 0, newArray, 0, jobs.length);
				jobs = newArray;
			}
			jobs[number - 1] = p;
			projectMap.put(p.getID(), number - 1);
			if (p.getID() > lastID) {
				lastID = p.getID();
			}
			count++;
		}
	}

	public void deleteProject(Project delproj) {
		if (projectMap.containsKey(delproj.getID())) {
			count--;
			Project[] newArray = new Project[jobs.length - 1];
			int counter = 0;
			for (Project p : jobs) {
				if (!p.equals(delproj)) {
					newArray[counter] = p;
					counter++;
				}
			}
			jobs = newArray;
			projectMap.remove(delproj.getID());
			// Re-sorting rebuilds projectMap, since the removal shifts the indices of later
			// projects.
			sort();
		}
	}

	public int getLastID() {
		return lastID;
	}

	public void addPost(Project p, int id) {
		// The id must already be present, because an unknown id unboxes null and throws
		// NullPointerException.
		int index = projectMap.get(id);
		jobs[index] = p;
	}

	public Project getPostByID(int id) throws NullProjectException {
		int index = 0;
		if (projectMap.containsKey(id)) {
			index = projectMap.get(id);
			return jobs[index];
		} else {
			throw new NullProjectException();
		}
	}

	public Project getPost(int index) {
		return jobs[index];
	}

	public Project[] getJobs() {
		return jobs;
	}

	/**
	 * Returns a string displaying all details of the projects in the list
	 */
	public String display() {
		String s = "";

		// get all the IDs of the available projects
		for (Project p : jobs) {
			s += p.getID() + "\n";

		}

		// get all the names of the available projects
		for (Project p : jobs) {
			s += p.getName() + "\n";
		}

		// get all the capacities of the available projects
		for (Project p : jobs) {
			s += p.getCapacity() + "\n";
		}

		return s;

	}

	public String displayProjectSupervisors() {
		String s = "";
		for (int i = 0; i < jobs.length; i++) {
			Supervisor supe = jobs[i].getSupervisor();
			// Projects whose supervisor has ID 0 are left out, and the last element gets no
			// trailing newline.
			if (supe.getID() != 0) {
				if (i != jobs.length - 1) {
					s += supe.getName() + "\n";
				} else {
					s += supe.getName();
				}
			}
		}
		return s;
	}

	/**
	 * Sorts the available projects in the list; this is called to make sure
	 * they are in the correct order
	 */
	public void sort() {
		HashMap<Integer, Integer> newMap = new HashMap<>();
		Arrays.sort(jobs);
		for (int i = 0; i < jobs.length; i++) {
			Project p = jobs[i];
			p.setIndex(i);
			jobs[i] = p;
			newMap.put(p.getID(), i);
		}
		projectMap = newMap;
	}
}
