/*
 * Checked exception that carries no message or cause.
 */
package valrovan;

public class NullProjectException extends Exception {

	public NullProjectException(){
	
	}
}
