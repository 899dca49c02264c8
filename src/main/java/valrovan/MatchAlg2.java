/*
 * Runs every matching from its constructor. It sizes the student list for dummy students, opens
 * the output file, builds a bipartite graph and adds dummies that cap supervisor load. It then
 * runs greedy, generous and min-cost maximum matchings, a greedy generous matching and a naive
 * one, writing each to the file when chosen. The lists, graph, naive matching, counts and writer
 * sit in static fields read by putOutput, getInput and findNaiveMatching, so those methods rely on
 * a constructor call having set them, and getInput must run before any output because it opens the
 * writer.
 */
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

public class MatchAlg2

{
	
    // variables
    static int numApps = 0;
    static int numPosts = 0;
    static int numPrefs = 0;
    static Students studentList;
    static Projects ps;
    static Graph g;
    static Matching matching;
    static FileWriter writer;	
    
    public HashMap <Integer, Integer> UIDmap = new HashMap <Integer,Integer> ();
    public int nextFakeMatric;
    private static String inputFileName, outputFileName;
    private Supervisors superL;
    private ArrayList<Supervisor> superList;
    
    //stores the users choice of algorithm
    private int chosenMatching;
    
    //for storing the unchanged list
    private Students inputstudentList;
    private Projects inputps;
        
    /*
     * Writes matching algorithm output to the designated text file
     * @throws IOException
     * 
     */
    public static void putOutput(int which) throws IOException
    {
      if (which==1)
       { writer.write("Greedy maximum matching\n"); }
       else if (which==2)
       { writer.write("\n\nGenerous maximum matching\n"); }
       else if (which==3)
       { writer.write("\n\nMincost maximum matching\n"); }
       else if (which==4)
       { writer.write("\n\nGreedy generous maximum matching\n"); }
       else
       { writer.write("\n\nNaive greedy matching\n"); }
        
       // Choice 5 is the naive matching built by findNaiveMatching. The other choices read the
       // graph's current matching, so output must be written before the graph is reset.
       Matching m = (which==5) ? matching : g.getMatching();
       writer.write(m.display());
        
       if (m.size() < studentList.getCount())
       {
            writer.write("\nUnmatched applicants\n");
            writer.write(studentList.displayUnmatched()+"\n");
       }
        
       writer.write("\nPost  Places filled Capacity          Assignees\n");
       for (Project p : ps.getJobs())
       {
           writer.write(p.display()+p.displayAssignment()+"\n");
       }
    }
   
    public Students getStudents(){
    	return studentList;
    }

    //constructor
    public MatchAlg2(Students stuList, Projects projectList, String outFileName, Supervisors sl, int matchingType) throws IOException
    {
        this.inputstudentList = stuList;
        this.inputps = projectList;
        this.superL = sl;
        this.superList = sl.getSuperList();
        this.outputFileName = outFileName;
        this.chosenMatching = matchingType;
    	
        this.ps = projectList;
        this.studentList = stuList;
        int ultDegree =0;
        
       // Dummy IDs start 100 above the real-student count; with 40 real students the first dummy
       // gets 140.
       this.nextFakeMatric = stuList.getReal()+100;
        
        // count up number of dummies required
        int no_of_dummies =0;
        for (int s=0; s<this.superList.size(); s++)
        {
            //supervisor with ID 0 is a dummy supervisor and is skipped
            if(this.superList.get(s).getID()==0){
            	//do nothing
            } else{
            	
		        int no_of_positions = this.superList.get(s).getSupervisorProposalProjects().size();
		        int capacity = this.superList.get(s).getCapacity();
		        // A supervisor proposing 5 projects with capacity 3 needs 2 dummies; a surplus of
		        // zero or less adds none.
		        int difference = no_of_positions - capacity;
		        if (difference > 0)
		        {
		            no_of_dummies += difference;
		        }
            }
        }
        System.out.println("dummies1"+no_of_dummies);
        // setSize sorts, keeps only the first real-count entries and leaves empty slots for the
        // dummies that supervisorLoadCapping appends.
        this.studentList.setSize(this.studentList.getReal()+no_of_dummies);
 
        getInput();
        
       // set up bipartite graph
        g = new Graph(numApps+no_of_dummies,numPosts);
        
        //add dummies to handle supervisor load capping
           try{
        	   // Runs after the resize and before buildGraph, so the pre-assigned dummies are part
        	   // of the graph; a failure is only reported and construction continues.
        	   supervisorLoadCapping();
           }catch(Exception e){
        	   e.printStackTrace();
        	   System.err.println("Supervisor Load capping failed");
           }
        
        
        g.buildGraph(this.studentList,ps);
       
        // Perform matching
        // whichMatching: 1 = greedy, 2 = generous, 3 = min-cost maximum matching
       for (int whichMatching=1; whichMatching<=3; whichMatching++)
        {
           int degree = 1;
            // Each pass makes at most numApps augmentations and ends early once no augmenting path
            // is found. The degree read from the graph after each step feeds the next search, and
            // the generous pass's last degree is kept for the greedy generous run.
            for (int iteration=0; iteration<numApps; iteration++)
            {
                PostVertex finish;
                if (whichMatching<3)
                {
                    finish = g.findAugmentingPath(whichMatching,degree);
                }
                else finish = g.findMinCostAugmentingPath();
                if (finish==null) break;
                g.augmentMatching(finish);
                degree = g.getDegree();
                if (whichMatching==2) ultDegree = degree;
            }
           
            this.studentList.sort();
            
	        // A choice of 0 writes every matching; otherwise only the pass with the matching
	        // number is written.
	        if(this.chosenMatching==0 || this.chosenMatching == whichMatching){
	        	putOutput(whichMatching);
	        }

	        // Clears assignments on projects, students and the graph, so the next pass starts from
	        // nothing.
	        ps.reset();
	        this.studentList.reset();
	        g.reset();
			
        }
       
    	// greedy generous matching: purge the graph by the generous degree, then run greedy
    	g.purge(ultDegree);
    	int degree = 1;
     for (int iteration=0; iteration<numApps; iteration++)
     {
         PostVertex finish;
         
         finish = g.findAugmentingPath(1,degree);
         if (finish==null) break;
         g.augmentMatching(finish);
         degree = g.getDegree();
     }
     
     this.studentList.sort();
     if(this.chosenMatching==0 || this.chosenMatching == 4){
        putOutput(4);
       }

     // The graph is not reset here; the naive matching that follows uses only the student and
     // project lists.
     ps.reset();
     this.studentList.reset();
       
       findNaiveMatching();
       if(this.chosenMatching==0 || this.chosenMatching == 5){
           putOutput(5);
       }
        writer.close();
    }

    public static void findNaiveMatching()
    {
    	matching = new Matching();
    	// Shuffles the array without updating the ID map, and getStudent(i) then returns the
    	// shuffled slot i, so students are tried in random order.
    	studentList.permute();
    	
    	for(int i=0;i<numApps;i++)
    	{
    		Student student = studentList.getStudent(i);
    		// Each student takes the first project in preference order that still has room, then
    		// stops, so those later in the order can find their choices full.
    		for(PrefListEntry pe : student.getPrefList())
    		{
    			Project p = pe.getPost();
    			if(p.isUndersubscribed())
    			{
    				matching.addPair(student,p);
    				student.setAssignedProject(p);
    				student.setAssignedRank(pe.getRank());
    				p.addToAssignedApplicants(student,pe.getRank());
    				break;
    			}   				
    		}
    	}
    	// restore copies into a fresh array of the same length, and sort rebuilds the ID map so
    	// lookups by ID work again.
    	studentList.restore();
    	studentList.sort();
    }

    //
    //  Take the student and project counts and open the output file
    //
    public static void getInput() throws IOException
    {
       // numApps is the real-student count; it bounds the matching loops and, with the dummy
       // count, sizes the graph.
       numApps = studentList.getReal();
        numPosts = ps.getCount();
    	writer = new FileWriter(outputFileName);
    }
    
    public int mapUIDtoInt(int uid) {
    	int matric = this.nextFakeMatric;
    	// Returns the current fake number, records it against the given supervisor ID, then
    	// advances. With 140 next, supervisor 7 gets 140 and 141 becomes next.
    	this.UIDmap.put(this.nextFakeMatric++, uid);
    	return matric;
    }
    
    public void supervisorLoadCapping()
    {
   	// adding dummy students - by supervisors to handle supervisor load capping
   	
   	//set the list count to just include the actual list of students
    this.studentList.setCount(studentList.getReal());
       
   	// With the count back at the real total, addStudent writes dummies into the empty slots that
   	// setSize left after the real students.
   	for(int i=0; i<this.superList.size(); i++){
   		
   		Supervisor s = this.superList.get(i);
   		
   		if(s.getID()==0){
   			//do nothing
   		} else{
	   		int supervisor_id = s.getID();
	   		int capacity = s.getCapacity();
	   		
	        int no_of_positions =0;
	     
	        ArrayList<Project> proposedProjs=s.getSupervisorProposalProjects();
	   	  // find number of positions
	          no_of_positions = proposedProjs.size();
	    LinkedList <Student> dummies = new LinkedList<Student> ();
	       ArrayList<Project> superProj = s.getSupervisorProposalProjects();
	       
		   //supervisor ==0 is a dummy supervisor
	       if(s.getID()==0){
	   		//do nothing...
		   } else{
		      // One dummy is made per proposed project beyond capacity, and each lists all the
		      // supervisor's projects at rank 1.
		      int loopTimes = no_of_positions - capacity;
		      for (int j=0; j<loopTimes; j++)
		      {
		              Student dummy = new Student(mapUIDtoInt(supervisor_id), false);
		              dummies.add (dummy);
		              
		              for(Project p : superProj){
		            	  dummy.appendToPrefList(p, 1);
		            	  
		            	  System.out.println(" something "+dummy.getID()+" "+ p.getID());
		              }
		              
		              this.studentList.addStudent(dummy);
		              
		      }
		      
		    	// When capacity is not negative, there are at most as many dummies as projects, so
		    	// count stays in range. Each dummy is fixed on a distinct project in list order at
		    	// rank 1: with 5 projects and capacity 3, one place is filled on each of the first
		    	// two.
		    	int count = 0;
		    	for (Student dummy : dummies)
		    	{
		    		  // assign each dummy to a different project
		    		  // nb different dummies for the same supervisor can have the same prefList 
		    		  Project p = superProj.get(count++);
		              dummy.setAssignedProject(p);
		              dummy.setAssignedRank(1);
		              p.addToAssignedApplicants(dummy,1);
		    	}   
		    	for (Student dummy : dummies)
		    	{  		            
		              System.out.println("matchalg, "+dummy.getDisplayName()+" "+dummy.getAssignedProject().getID()+" "+dummy.getAssignedRank());		        
		    	}   
		      }
	       }
   	}
   }
}
