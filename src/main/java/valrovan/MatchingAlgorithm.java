package valrovan;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import model.Project;
import model.Projects;
import model.Student;
import model.Students;
import model.Supervisor;
import model.Supervisors;

/**
 * A MatchingAlgorithm that sets up a vertex-weighted graph G from the given applicants
 * and project posts, applies max flow algorithms
 * (greedy, mincost, generous, greedy generous, naive greedy) to G, and finally writes out 
 * the matchings found to a text file.
 * 
 *
 */		
public class MatchingAlgorithm {

	/**
	 * These counters, lists, the graph and the writer are static, so constructing another
	 * MatchingAlgorithm overwrites them for every instance.
	 */
	static int numApps=0; 		// number of applicants 
	static int numPosts=0;		// number of posts
	static int numPrefs=0;

	static Students studentList;	// the list of applicants
	static Projects ps;		// the set of posts
	static Graph g;				// the graph
	static Matching matching;	// the naive greedy matching

	// the writer for the output file
	static FileWriter writer;

	public HashMap<Integer,Integer> UIDmap = new HashMap<Integer,Integer>();
	/**
	 * Starts at the real applicant count plus 100 and goes up by one for each dummy created.
	 */
	public int nextFakeMatric;

	private  static String inputFileName;
	private static String outputFileName;
	private Supervisors superL;
	private ArrayList<Supervisor> superList;
	private int chosenMatching;
	private Students inputstudentList;
	private Projects inputps;

	/**
	 * The output method that writes the current matching to the output file.
	 * @param which - 1 for greedy matching, 2 for generous matching, 3 for mincost matching,
	 * 4 for greedy generous matching, otherwise naive greedy matching.
	 * 
	 * @throws IOException
	 */		
	public static void putOutput(int which) throws IOException{
		// Codes 1 to 4 pick a heading; any other value, such as 5, prints the naive greedy
		// heading.
		if(which==1)
			writer.write("Greedy maximum matching" + "\n");
		else if(which==2)
			writer.write("\n\n"+"Generous maximum matching"+"\n");
		else if(which==3)
			writer.write("\n\n"+"Mincost maximum matching"+"\n");
		else if(which==4)
			writer.write("\n\n"+"Greedy generous maximum matching"+"\n");
		else 
			writer.write("\n\n"+"Naive greedy matching"+"\n");
		Matching m = (which==5) ? matching : g.getMatching();
		writer.write(m.display());

		// The unmatched section is written only when the matching is smaller than the applicant
		// count.
		if(m.size()<studentList.getCount()){
			writer.write("\n"+"Unmatched applicants"+"\n");
			writer.write(studentList.displayUnmatched()+"\n");
		}

		writer.write("\n"+"Post  Places filled Capacity          Assignees"+"\n");
		for(Project p:ps.getJobs()){
			writer.write(p.display()+p.displayAssignment()+"\n");
		}
	}

	/**
	 * Surface method for the list of applicants.
	 * 
	 * 
	 * @return	the list of applicants
	 */		
	public Students getStudents(){
		return studentList;
	}

	/**
	 * Constructor. 
	 * 
	 * Sets up a vertex-weighted bipartite graph corresponding to the given students and projects, 
	 * adds dummy students to cap supervisor loads, finds the matchings and writes them to a file.
	 * 
	 * @param stuList the applicants
	 * @param projectList the projects
	 * @param outFileName the output file
	 * @param sl the supervisors
	 * @param matchingType the matching to write out, 0 for all
	 * 
	 * @throws IOException
	 */		
	public MatchingAlgorithm(Students stuList,Projects projectList, String outFileName, Supervisors sl, int matchingType) throws IOException{
		inputstudentList = stuList;
		inputps = projectList;
		superL = sl;
		superList = sl.getSuperList();
		outputFileName = outFileName;
		chosenMatching = matchingType;
		
		


		ps=projectList;
		studentList=stuList;
		

		int degree = 0;
		int ultDegree = 0;
		int no_of_dummies = 0;

		// With 40 real applicants the first dummy gets 140, the next 141, and so on.
		nextFakeMatric = studentList.getReal()+100;

		//Set size first
		//find out how many supers are over indexed
		for(int s=0; s < superList.size(); s++){
			//Perform operation only on non zero supervisors
			if(superList.get(s).getID()!=0){
				//Find the number of creatable students per supervisor and the difference
				int no_of_positions = 0;
				ArrayList<Project> proposedProjs = superList.get(s).getSupervisorProposalProjects();
				for(Project p:proposedProjs){
					no_of_positions += p.getCapacity();
				}
				int capacity = superList.get(s).getCapacity();
				// Places offered beyond the supervisor's capacity. Projects of capacity 2 and 3
				// under a supervisor of capacity 4 give 1 dummy. This count must equal loopTimes
				// in supervisorLoadCapping, because the graph is sized from it.
				int difference = no_of_positions - capacity;
				if (difference >0){
					no_of_dummies += difference;
				}
			}
		}

		studentList.setSize(studentList.getReal() +no_of_dummies);

		// numApps is set to the real count only, so the graph adds the dummies on top of it.
		getInput();

		g = new Graph(numApps+ no_of_dummies, numPosts);

		try {
			// A failure is logged and construction goes on with whatever dummies were already
			// added.
			supervisorLoadCapping();
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Supervisor Load capping failed");
		}

		// Built after capping so the dummies and their assignments are part of the graph.
		g.buildGraph(studentList, ps);

		// we search for augmenting paths successively in the three different variants until there are no more.
		// Afterwards G is purged using the final degree of the generous matching
		// and a greedy matching is searched for again

		for(int whichMatching=1;whichMatching<=3; whichMatching++){
			PostVertex finish;
			degree = 1;
			// Each variant makes at most numApps augmentations. 1 is greedy and 2 is generous,
			// both searched with the current degree; 3 is mincost.
			for(int iteration=0;iteration<numApps;iteration++){
				if(whichMatching<3)
					finish = g.findAugmentingPath(whichMatching, degree);	// search for aug path and return the post vertex if successful
				else
					finish= g.findMinCostAugmentingPath();
				if(finish==null)
					break;
				else
					g.augmentMatching(finish);		// augment current matching
				degree = g.getDegree();
				// Only the generous run's final degree is kept; purge uses it below.
				if(whichMatching==2) ultDegree = degree; //store final degree of matching;
			}
			studentList.sort();	// sort applicants according to matching weight
			if(chosenMatching == 0 || chosenMatching==whichMatching)
				putOutput(whichMatching);
			// Resets come after putOutput, which reads the current matching and assignments.
			ps.reset();	// reset projects
			studentList.reset();	// reset students
			g.reset();	// reset the graph
		}

		// ultDegree stays 0 if the generous run found no augmenting path.
		g.purge(ultDegree);	// delete bad edges
		degree = 1;
		for(int iteration=0;iteration<numApps;iteration++){
			PostVertex finish = g.findAugmentingPath(1, degree);	// search for aug path and return the post vertex if successful
			if(finish==null)
				break;
			else
				g.augmentMatching(finish);		// augment current matching
			degree = g.getDegree();
		}
		studentList.sort();	// sort applicants according to matching weight
		if(chosenMatching == 0 || chosenMatching==4)
			putOutput(4);

		studentList.reset();	// reset students
		ps.reset();


		//Make StudentList capped

		studentList.setSize(studentList.getReal());

		// Runs after the size drops back to the real applicants.
		findNaiveMatching();


		if(chosenMatching == 0 || chosenMatching==5)
			putOutput(5);
		writer.close();
	}

	/**
	 * A naive greedy matching - projects unaware of preference lists of applicants, 
	 * applicants take first available project in preference list
	 * 
	 */		
	public static void findNaiveMatching(){
		matching = new Matching();

		// process the applicants in a random order
		studentList.permute();
		// Only the first numApps applicants, the real ones, are matched, in permuted order;
		// restore undoes the permutation before sorting.
		for(int i=0;i<numApps;i++){
			Student student = studentList.getStudent(i);
			for(PrefListEntry pe : student.getPrefList()){
				Project p = pe.getPost();
				// The project and its supervisor must both have room; the first such entry in
				// preference order is taken.
				if(p.isUndersubscribed() && p.getSupervisor().isUnderSubscribed()){
					matching.addPair(student, p);
					student.setAssignedProject(p);
					student.setAssignedRank(pe.getRank());
					p.addToAssignedApplicants(student,pe.getRank());
					p.getSupervisor().addToAssigned();
					break;
				}
			}
		}
		
		studentList.restore();
		studentList.sort();
	}

	/**
	 * Sets the numbers of applicants and posts and opens the output file.
	 * 
	 * @throws IOException
	 */		
	public static void getInput() throws IOException{
		numApps=studentList.getReal();
		numPosts=ps.getCount();

		// Opening the file truncates any existing output and replaces the static writer.
		writer = new FileWriter(outputFileName);
	}

	/**
	 * Method that maps a supervisor id to the next fake matriculation number
	 * 
	 * @param UID supervisor id
	 * @return mapped integer
	 */	
	public int mapUIDtoInt(int UID) {
		// The map is keyed by the generated number and holds the supervisor id as its value. Each
		// call uses up a number, so one supervisor can get many numbers.
		int ret = nextFakeMatric;
		UIDmap.put(nextFakeMatric++, UID);
		return ret;
	}

	/**
	 * Method that creates dummy students and adds it to the list
	 */	
	public void supervisorLoadCapping(){

		int no_of_positions = 0;
		// The count is reset to the real applicants so dummies are appended after them.
		studentList.setCount(studentList.getReal());

		for(int i=0; i < superList.size(); i++){
			Supervisor s = superList.get(i);

			//Disregard the z supervisor for dummy creation
			if(s.getID()!=0){
				int supervisor_id = s.getID();
				int capacity = s.getCapacity();
				no_of_positions = 0;

				//Find number of positions offered by supers
				ArrayList<Project> proposedProjs = s.getSupervisorProposalProjects();
				for(Project p:proposedProjs){
					no_of_positions += p.getCapacity();
				}

				//Creation of dummies
				LinkedList<Student> dummies = new LinkedList<Student>();
				ArrayList<Project> superProj = s.getSupervisorProposalProjects();

				if(s.getID()!=0){
					// When this is zero or negative, no dummies are made.
					int loopTimes = no_of_positions - capacity;
					//Creation of the carbon copies
					for(int j=0; j< loopTimes; j++) {

						Student dummy = new Student(this.mapUIDtoInt((supervisor_id)),false);
						dummies.add(dummy);

						//Create dummies and add project preferences
						for(Project p:superProj){
							// Each dummy ranks every project of its supervisor as 1.
							dummy.appendToPrefList(p, 1);
						}

						studentList.addStudent(dummy);
					}


					int counter2=0;
					//Assigment of dummies
					for (Project p:superProj){
						// Dummies fill the projects in list order, each up to its capacity, until
						// they run out. With capacities 2 and 3 and one dummy, the first project
						// gets it, leaving 4 free places, the supervisor's capacity.
						for(int k=0; k<p.getCapacity(); k++){
							if (counter2<dummies.size()){
								Student dummy = dummies.get(counter2);
								dummy.setAssignedProject(p);
								dummy.setAssignedRank(1);
								p.addToAssignedApplicants(dummy,1);
								counter2++;
							}
						}
					}

				}
			}
		}


	}

}
