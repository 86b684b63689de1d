/*
 * Unchecked exception whose only constructor passes a message to RuntimeException.
 */
package in.spice.anim.util;

public class NoSuchPropertyException extends RuntimeException {

    public NoSuchPropertyException(String s) {
        super(s);
    }

}
