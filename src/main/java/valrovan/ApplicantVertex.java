package valrovan;

import java.util.ArrayList;

import model.Student;

/**
 * The vertex of an applicant in the graph: its edges to the posts it ranks and the post it is
 * matched to
 */
public class ApplicantVertex {
	private Student student;
	private ArrayList<PostVertex> posts = new ArrayList<PostVertex>();
	private ArrayList<Integer> ranks = new ArrayList<Integer>();
	private PostVertex matchedPost;
	private int matchedRank;

	// state of the last path search
	int[] dist;
	PostVertex pred;

	public ApplicantVertex(Student s) {
		student = s;
	}

	public Student getStudent() {
		return student;
	}

	void addEdge(PostVertex p, int rank) {
		posts.add(p);
		ranks.add(rank);
	}

	ArrayList<PostVertex> getPosts() {
		return posts;
	}

	ArrayList<Integer> getRanks() {
		return ranks;
	}

	/**
	 * Drops the edges ranked worse than the degree
	 */
	void purge(int degree) {
		for (int i = ranks.size() - 1; i >= 0; i--) {
			if (ranks.get(i) > degree) {
				ranks.remove(i);
				posts.remove(i);
			}
		}
	}

	PostVertex getMatchedPost() {
		return matchedPost;
	}

	int getMatchedRank() {
		return matchedRank;
	}

	/**
	 * Matches the applicant to the post, leaving its old post; null leaves it unmatched
	 */
	void match(PostVertex p, int rank) {
		if (matchedPost != null)
			matchedPost.getApplicants().remove(this);
		matchedPost = p;
		matchedRank = rank;
		if (p != null)
			p.getApplicants().add(this);
	}
}
