package valrovan;

import java.util.ArrayList;
import java.util.HashMap;

import model.Project;
import model.Projects;
import model.Student;
import model.Students;

/**
 * The bipartite graph of applicants and posts. A matching is grown one applicant at a time along
 * the best augmenting path (successive shortest paths), where a path is judged by the change it
 * makes to the profile of the real applicants. Dummy applicants stay matched and cost nothing.
 */
public class Graph {
	private static final int GREEDY = 1, MINCOST = 3;

	private ArrayList<ApplicantVertex> applicants;
	private ArrayList<PostVertex> posts;
	private int maxRank;

	public Graph(int applicants, int posts) {
		this.applicants = new ArrayList<ApplicantVertex>(applicants);
		this.posts = new ArrayList<PostVertex>(posts);
		maxRank = 0;
	}

	/**
	 * Adds a post vertex per project and an applicant vertex per student with an edge per
	 * preference. Dummies start matched to the project they were placed on.
	 */
	public void buildGraph(Students students, Projects projects) {
		HashMap<Project, PostVertex> postMap = new HashMap<Project, PostVertex>();
		for (Project p : projects.getJobs()) {
			PostVertex pv = new PostVertex(p);
			posts.add(pv);
			postMap.put(p, pv);
		}
		for (Student s : students.getApps()) {
			if (s != null) {
				ApplicantVertex av = new ApplicantVertex(s);
				for (PrefListEntry pe : s.getPrefList()) {
					av.addEdge(postMap.get(pe.getPost()), pe.getRank());
					maxRank = Math.max(maxRank, pe.getRank());
				}
				s.setVertex(av);
				if (!s.isRealApplicant() && s.getAssignedProject() != null)
					av.match(postMap.get(s.getAssignedProject()), s.getAssignedRank());
				applicants.add(av);
			}
		}
	}

	/**
	 * Finds the best augmenting path, greedy (1) or generous (2), and returns the post it ends
	 * at, or null if there is none. The degree is not needed: the search compares whole paths.
	 */
	public PostVertex findAugmentingPath(int which, int degree) {
		return search(which);
	}

	public PostVertex findMinCostAugmentingPath() {
		return search(MINCOST);
	}

	/**
	 * Bellman-Ford from every unmatched real applicant; the cost of a path is its change in the
	 * count at each rank
	 */
	private PostVertex search(int which) {
		for (ApplicantVertex a : applicants) {
			a.pred = null;
			a.dist = (a.getStudent().isRealApplicant() && a.getMatchedPost() == null) ? new int[maxRank + 1] : null;
		}
		for (PostVertex p : posts) {
			p.pred = null;
			p.dist = null;
		}
		boolean changed = true;
		for (int round = 0; changed && round <= applicants.size() + posts.size(); round++) {
			changed = false;
			for (ApplicantVertex a : applicants) {
				if (a.dist == null)
					continue;
				for (int i = 0; i < a.getPosts().size(); i++) {
					PostVertex p = a.getPosts().get(i);
					if (p != a.getMatchedPost()) {
						int[] d = step(a, a.dist, a.getRanks().get(i), 1);
						if (p.dist == null || better(d, p.dist, which)) {
							p.dist = d;
							p.pred = a;
							p.predRank = a.getRanks().get(i);
							changed = true;
						}
					}
				}
			}
			for (PostVertex p : posts) {
				if (p.dist == null)
					continue;
				for (ApplicantVertex b : p.getApplicants()) {
					int[] d = step(b, p.dist, b.getMatchedRank(), -1);
					if (b.dist == null || better(d, b.dist, which)) {
						b.dist = d;
						b.pred = p;
						changed = true;
					}
				}
			}
		}
		PostVertex best = null;
		for (PostVertex p : posts) {
			if (p.dist != null && p.hasFreePlace() && (best == null || better(p.dist, best.dist, which)))
				best = p;
		}
		return best;
	}

	/**
	 * The cost after an applicant takes (sign 1) or leaves (sign -1) a post of the given rank
	 */
	private int[] step(ApplicantVertex a, int[] dist, int rank, int sign) {
		int[] d = dist.clone();
		if (a.getStudent().isRealApplicant())
			d[rank] += sign;
		return d;
	}

	/**
	 * True if cost x is strictly better than cost y by the rule of the matching
	 */
	private boolean better(int[] x, int[] y, int which) {
		if (which == MINCOST) {
			long sx = 0, sy = 0;
			for (int r = 1; r <= maxRank; r++) {
				sx += (long) r * x[r];
				sy += (long) r * y[r];
			}
			return sx < sy;
		}
		if (which == GREEDY) {
			for (int r = 1; r <= maxRank; r++) {
				if (x[r] != y[r])
					return x[r] > y[r];
			}
			return false;
		}
		// generous
		for (int r = maxRank; r >= 1; r--) {
			if (x[r] != y[r])
				return x[r] < y[r];
		}
		return false;
	}

	/**
	 * Moves each applicant on the path ending at finish to the next post, so the matching grows
	 * by one, then brings the students and projects in line with it
	 */
	public void augmentMatching(PostVertex finish) {
		PostVertex p = finish;
		while (p != null) {
			ApplicantVertex a = p.pred;
			PostVertex old = a.getMatchedPost();
			a.match(p, p.predRank);
			p = old;
		}
		for (PostVertex pv : posts) {
			pv.getProject().reset();
			for (ApplicantVertex av : pv.getApplicants()) {
				av.getStudent().setAssignedProject(pv.getProject());
				av.getStudent().setAssignedRank(av.getMatchedRank());
				pv.getProject().addToAssignedApplicants(av.getStudent(), av.getMatchedRank());
			}
		}
	}

	/**
	 * Returns the largest rank in the current matching
	 */
	public int getDegree() {
		int degree = 0;
		for (ApplicantVertex a : applicants) {
			if (a.getMatchedPost() != null)
				degree = Math.max(degree, a.getMatchedRank());
		}
		return degree;
	}

	/**
	 * Returns the current matching, dummies included
	 */
	public Matching getMatching() {
		Matching m = new Matching();
		for (ApplicantVertex a : applicants) {
			if (a.getMatchedPost() != null)
				m.addPair(a.getStudent(), a.getMatchedPost().getProject());
		}
		return m;
	}

	/**
	 * Unmatches the real applicants; each dummy keeps the post it holds
	 */
	public void reset() {
		for (ApplicantVertex a : applicants) {
			if (a.getStudent().isRealApplicant())
				a.match(null, 0);
		}
	}

	/**
	 * Drops the edges ranked worse than the degree
	 */
	public void purge(int degree) {
		for (ApplicantVertex a : applicants)
			a.purge(degree);
	}
}
