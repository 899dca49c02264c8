/*
 * Pairs an assigned student with the rank of the project they got, and orders pairs by ascending
 * student ID alone, so two entries for one student compare equal whatever their ranks.
 */
package valrovan;

import model.Student;

public class AssignedAppInfo implements Comparable<AssignedAppInfo>
{
	private Student applicant;
	private int rank;
	
	public AssignedAppInfo(Student app, int rank)
	{
		this.applicant = app;
		this.rank = rank;
	}
	
	public Student getApplicant() {
		return applicant;
	}
	public void setApplicant(Student applicant) {
		this.applicant = applicant;
	}
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	
	@Override
	public int compareTo(AssignedAppInfo ass)
	{
		if(this.applicant.getID()<ass.getApplicant().getID())
		{
			return -1;
		}
		else if(this.applicant.getID()>ass.getApplicant().getID())
		{
			return 1;
		}
		else return 0;
	}
}
