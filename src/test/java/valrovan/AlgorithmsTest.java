/*
 * Runs MatchingAlgorithm on 150 seeded random instances and checks each matching it writes to a
 * file against a brute-force search over every matching that keeps within the project and
 * supervisor capacities. The instance lives in the fields prefs, projectCap, supervisorOf and
 * supervisorCap: randomInstance sets them, and build, bruteForce, search, pairs, rank and
 * checkCapacities read them, so each run must call randomInstance first. The output is cut into
 * five sections by their titles, and each section's pair lines are parsed into (student ID,
 * project ID, rank) triples.
 */
package valrovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import model.Project;
import model.Projects;
import model.Student;
import model.Students;
import model.Supervisor;
import model.Supervisors;

/**
 * The matching algorithms on small random instances, checked against every matching that
 * respects the project and supervisor capacities.
 */
public class AlgorithmsTest {
	/**
	 * The section titles in the order they appear in the output; sections relies on this order to
	 * find where each section ends.
	 */
	private static final String[] TITLES = { "Greedy maximum matching", "Generous maximum matching",
			"Mincost maximum matching", "Greedy generous maximum matching", "Naive greedy matching" };

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private int[][] prefs;
	private int[] projectCap, supervisorOf, supervisorCap;

	@Test
	public void eachAlgorithmGivesTheBestMaximumMatchingByItsRule() throws Exception {
		// The fixed seed 7 gives every run of the test the same 150 instances.
		Random random = new Random(7);
		for (int run = 0; run < 150; run++) {
			randomInstance(random);
			Students students = new Students(prefs.length);
			Projects projects = new Projects(projectCap.length);
			Supervisors supervisors = new Supervisors();
			build(students, projects, supervisors);
			File out = tmp.newFile();
			// The test reads the results only from the file this writes to.
			new MatchingAlgorithm(students, projects, out.getPath(), supervisors, 0);
			String[] sections = sections(Files.readString(out.toPath()));

			// The list holds the greedy, generous, mincost and greedy generous profiles, then a
			// one-element array with the maximum size.
			List<int[]> best = bruteForce();
			for (int i = 0; i < 5; i++) {
				List<int[]> pairs = pairs(sections[i]);
				checkCapacities(pairs);
				// The first four algorithms must give a maximum matching; the naive one, index 4,
				// is only held to the capacities.
				if (i < 4) {
					assertEquals(TITLES[i], best.get(4)[0], pairs.size());
					int[] profile = profile(pairs);
					// Several profiles can share the least weight, so mincost is held only to that
					// weight while the others must equal the brute-force profile exactly.
					if (i == 2)
						assertEquals(TITLES[i], weight(best.get(2)), weight(profile));
					else
						assertEquals(TITLES[i], Arrays.toString(best.get(i)), Arrays.toString(profile));
				}
			}
			// the naive tab shows the naive pairs, which the students hold after the run
			for (int[] pair : pairs(sections[4])) {
				// pair[0] is the student ID that pairs decoded from the display name.
				Student s = students.getStudentById(pair[0]);
				assertEquals(pair[1], s.getAssignedProject().getID());
			}
		}
	}

	private void randomInstance(Random random) {
		// This gives 3 to 6 students, 2 to 5 projects and 1 or 2 supervisors, and each student
		// ranks between 1 and min(3, p) distinct projects.
		int s = 3 + random.nextInt(4), p = 2 + random.nextInt(4), v = 1 + random.nextInt(2);
		prefs = new int[s][];
		for (int i = 0; i < s; i++) {
			List<Integer> ids = new ArrayList<>();
			for (int j = 1; j <= p; j++)
				ids.add(j);
			Collections.shuffle(ids, random);
			prefs[i] = ids.subList(0, 1 + random.nextInt(Math.min(3, p))).stream().mapToInt(Integer::intValue).toArray();
		}
		projectCap = new int[p];
		supervisorOf = new int[p];
		for (int j = 0; j < p; j++) {
			projectCap[j] = 1 + random.nextInt(2);
			// supervisorOf holds a 0-based supervisor index; capacities are 1 to 2 per project and
			// 1 to 3 per supervisor.
			supervisorOf[j] = random.nextInt(v);
		}
		supervisorCap = new int[v];
		for (int k = 0; k < v; k++)
			supervisorCap[k] = 1 + random.nextInt(3);
	}

	/** Builds the lists as GUI.setInstance does: project IDs 1..P, student IDs 1..S. */
	private void build(Students students, Projects projects, Supervisors supervisors) throws NullProjectException {
		for (int k = 0; k < supervisorCap.length; k++)
			supervisors.addSupervisor(new Supervisor(k + 1, "Sup " + (char) ('A' + k), supervisorCap[k]));
		supervisors.addSupervisor(new Supervisor());
		for (int j = 0; j < projectCap.length; j++) {
			Supervisor sup = supervisors.getSupervisor(supervisorOf[j]);
			Project p = new Project(j, j + 1, "Project " + (j + 1), sup, projectCap[j]);
			projects.addPost(p);
			sup.addProposedProject(p);
		}
		for (int i = 0; i < prefs.length; i++) {
			LinkedList<PrefListEntry> list = new LinkedList<>();
			for (int r = 0; r < prefs[i].length; r++)
				list.add(new PrefListEntry(projects.getPostByID(prefs[i][r]), r + 1));
			// The surnames run Ason, Bson and so on, so in the display name S.ASON the third
			// character, A, encodes student ID 1.
			students.addStudent(new Student(i + 1, list, "Stu " + (char) ('A' + i) + "son"));
		}
	}

	private static String[] sections(String out) {
		String[] found = new String[5];
		for (int i = 0; i < 5; i++) {
			// A section runs from its title up to the next title, and the last one runs to the end
			// of the file, so each title must appear once followed by a newline.
			int start = out.indexOf(TITLES[i] + "\n");
			int end = i < 4 ? out.indexOf(TITLES[i + 1] + "\n") : out.length();
			found[i] = out.substring(start, end);
		}
		return found;
	}

	/** The (student ID, project ID, rank) of each pair line of a section. */
	private List<int[]> pairs(String section) {
		List<int[]> pairs = new ArrayList<>();
		String[] lines = section.split("\n");
		for (int i = 5; i < lines.length && !lines[i].isEmpty(); i++) {
			String[] t = lines[i].trim().split(" +");
			// For S.CSON, C minus A plus 1 gives student ID 3.
			int student = t[0].charAt(2) - 'A' + 1;
			pairs.add(new int[] { student, Integer.parseInt(t[1]), Integer.parseInt(t[2]) });
			// Each rank printed must equal the project's 1-based position in that student's
			// preferences.
			assertEquals(Integer.parseInt(t[2]), rank(student, Integer.parseInt(t[1])));
		}
		return pairs;
	}

	private int rank(int student, int project) {
		int[] p = prefs[student - 1];
		for (int r = 0; r < p.length; r++) {
			if (p[r] == project)
				return r + 1;
		}
		return 0;
	}

	private void checkCapacities(List<int[]> pairs) {
		int[] perProject = new int[projectCap.length], perSupervisor = new int[supervisorCap.length];
		for (int[] pair : pairs) {
			perProject[pair[1] - 1]++;
			perSupervisor[supervisorOf[pair[1] - 1]]++;
		}
		for (int j = 0; j < projectCap.length; j++)
			assertTrue(perProject[j] <= projectCap[j]);
		for (int k = 0; k < supervisorCap.length; k++)
			assertTrue(perSupervisor[k] <= supervisorCap[k]);
	}

	/**
	 * The profile's length is the worst rank and index r counts rank r + 1, so ranks 1 and 3 give
	 * [1, 0, 1].
	 */
	private static int[] profile(List<int[]> pairs) {
		int degree = 0;
		for (int[] pair : pairs)
			degree = Math.max(degree, pair[2]);
		int[] profile = new int[degree];
		for (int[] pair : pairs)
			profile[pair[2] - 1]++;
		return profile;
	}

	/**
	 * Each rank counts its number times its count, so [1, 0, 1] weighs 1 + 3 = 4.
	 */
	private static int weight(int[] profile) {
		int w = 0;
		for (int r = 0; r < profile.length; r++)
			w += (r + 1) * profile[r];
		return w;
	}

	/**
	 * The greedy, generous, a mincost and the greedy generous profiles among the maximum
	 * matchings, then the maximum size, by trying every matching.
	 */
	private List<int[]> bruteForce() {
		// Keying on Arrays.toString keeps each distinct profile once, and size is a one-element
		// array so the recursion can raise it.
		Map<String, int[]> profiles = new HashMap<>();
		int[] size = { 0 };
		search(0, new int[prefs.length], new int[projectCap.length], new int[supervisorCap.length], profiles, size);
		int[] greedy = null, generous = null, mincost = null;
		for (int[] p : profiles.values()) {
			// Only matchings of the maximum size compete for the four rules.
			if (count(p) != size[0])
				continue;
			if (greedy == null || compare(p, greedy) > 0)
				greedy = p;
			if (generous == null || compareFromWorst(p, generous) < 0)
				generous = p;
			if (mincost == null || weight(p) < weight(mincost))
				mincost = p;
		}
		// The greedy generous profile is the greedy best among maximum matchings whose worst rank
		// is no worse than the generous profile's, judged by profile length.
		int[] greedyGenerous = null;
		for (int[] p : profiles.values()) {
			if (count(p) == size[0] && p.length <= generous.length
					&& (greedyGenerous == null || compare(p, greedyGenerous) > 0))
				greedyGenerous = p;
		}
		return List.of(greedy, generous, mincost, greedyGenerous, new int[] { size[0] });
	}

	private void search(int i, int[] rankOf, int[] perProject, int[] perSupervisor, Map<String, int[]> profiles,
			int[] size) {
		// At a leaf the project field is left 0, since a profile needs only the ranks.
		if (i == prefs.length) {
			List<int[]> pairs = new ArrayList<>();
			for (int s = 0; s < rankOf.length; s++) {
				if (rankOf[s] > 0)
					pairs.add(new int[] { s + 1, 0, rankOf[s] });
			}
			int[] p = profile(pairs);
			profiles.put(Arrays.toString(p), p);
			size[0] = Math.max(size[0], pairs.size());
			return;
		}
		// Student i is first left unmatched, then tried on each ranked project that has room under
		// both capacities; the counters are undone after each branch so the next branch starts
		// from the same state.
		rankOf[i] = 0;
		search(i + 1, rankOf, perProject, perSupervisor, profiles, size);
		for (int r = 0; r < prefs[i].length; r++) {
			int j = prefs[i][r] - 1, k = supervisorOf[j];
			if (perProject[j] < projectCap[j] && perSupervisor[k] < supervisorCap[k]) {
				perProject[j]++;
				perSupervisor[k]++;
				rankOf[i] = r + 1;
				search(i + 1, rankOf, perProject, perSupervisor, profiles, size);
				rankOf[i] = 0;
				perProject[j]--;
				perSupervisor[k]--;
			}
		}
	}

	private static int count(int[] profile) {
		return Arrays.stream(profile).sum();
	}

	/** Compares profiles from the first rank: more students there is larger. */
	private static int compare(int[] a, int[] b) {
		// A shorter profile counts as zeros past its end, so [2] against [2, 1] differs at rank 2,
		// 0 against 1, and b is larger.
		for (int r = 0; r < Math.max(a.length, b.length); r++) {
			int x = r < a.length ? a[r] : 0, y = r < b.length ? b[r] : 0;
			if (x != y)
				return Integer.compare(x, y);
		}
		return 0;
	}

	/** Compares profiles from the worst rank: fewer students there is smaller. */
	private static int compareFromWorst(int[] a, int[] b) {
		// [1, 1] against [2] differs at rank 2, 1 against 0, so a is larger and [2] is the more
		// generous.
		for (int r = Math.max(a.length, b.length) - 1; r >= 0; r--) {
			int x = r < a.length ? a[r] : 0, y = r < b.length ? b[r] : 0;
			if (x != y)
				return Integer.compare(x, y);
		}
		return 0;
	}
}
