package valrovan;

import model.Project;

/**
 * An entry of a preference list: a project and the rank the applicant gives it
 */
public class PrefListEntry {
	private Project post;
	private int rank;

	public PrefListEntry(Project post, int rank) {
		this.post = post;
		this.rank = rank;
	}

	public Project getPost() {
		return post;
	}

	public void setPost(Project post) {
		this.post = post;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}
}
