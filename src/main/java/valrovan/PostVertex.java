package valrovan;

import java.util.ArrayList;

import model.Project;

/**
 * The vertex of a post (a project) in the graph, with the applicants matched to it
 */
public class PostVertex {
	private Project project;
	private ArrayList<ApplicantVertex> applicants = new ArrayList<ApplicantVertex>();

	// state of the last path search
	int[] dist;
	ApplicantVertex pred;
	int predRank;

	public PostVertex(Project p) {
		project = p;
	}

	public Project getProject() {
		return project;
	}

	ArrayList<ApplicantVertex> getApplicants() {
		return applicants;
	}

	/**
	 * True while fewer applicants are matched to the post than its capacity
	 */
	boolean hasFreePlace() {
		return applicants.size() < project.getCapacity();
	}
}
