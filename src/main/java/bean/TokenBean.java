/*
 * Holds a single string, qntoken, with a plain getter and setter.
 */
package bean;

public class TokenBean {

   private String qntoken;

   public String getQntoken() {
	  return qntoken;
   }

   public void setQntoken(String qntoken) {
	  this.qntoken = qntoken;
   }
}
