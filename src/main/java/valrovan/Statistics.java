package valrovan;

import model.Student;
import model.Students;

public class Statistics {
	private int size;	// matching size
	private int weight;	// matching weight
	private int maxPrefLength;
	private int[] profile;	// matching profile
	private Students stuList;
	
	public Statistics(){
		size = 0;weight = 0;profile = null;stuList = null;
	}

	public Statistics(int prefLength,Students students){
		maxPrefLength = prefLength;
		stuList = students;
		size = 0;
		weight=0;
		findProfile();
		findWeight();
	}
	
	public void setStudentList(Students s){
		stuList = s;
	}
	
	/**
	 * Only real applicants with a project are counted. Each assigned rank must be from 1 to
	 * maxPrefLength, or indexing the profile fails. size is counted afresh on each call.
	 */
	public void findProfile(){
		int rank = 0;
		size = 0;
		profile = new int[maxPrefLength];
		for(Student stu: stuList.getApps()){
			if(stu.getAssignedProject()!=null && stu.isRealApplicant()){
				size++;
				rank = stu.getAssignedRank();
				int count = profile[rank-1];
				profile[rank-1] = count + 1;
			}
		}
	}
	
	/**
	 * Weight is the sum of rank times count. Profile (2, 1, 0) gives 1·2 + 2·1 = 4.
	 */
	public void findWeight(){
		weight = 0;
		for(int i=0;i<profile.length;i++){
			weight += (i+1)*profile[i];
		}
	}
	
	public String profile(){
		String prof = "( ";
		for(int i=0;i<profile.length;i++){
			if(i<profile.length-1){
			prof = prof + profile[i] + ", ";
			}
			else
			prof = prof + profile[i];
		}
		prof = prof + ")";
		return prof;
	}
	
	
	@Override
	public String toString(){
		String matchDetails = "Matching size: " + size + "\nMatching weight: " + weight + 
				"\nMatching profile: " + profile() + "\nNo. of unmatched applicants: " + (stuList.getReal()-size);
		return matchDetails;
	}
	
	public String display(){
		String matchDetails = "Matching size: " + size + "\nMatching weight: " + weight + 
				"\nMatching profile: " + profile();
		return matchDetails;
	}
	
	
}
