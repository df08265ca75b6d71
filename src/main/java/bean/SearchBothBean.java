/*
 * Pairs a boolean flag with two payload slots, a SearchBean and a SearchPostBean.DataBeanX.
 * Nothing here ties the flag to which slot is filled, and either slot may be null.
 */
package bean;

public class SearchBothBean {
   boolean isUser;
   SearchBean searchBean;
   SearchPostBean.DataBeanX dataBeanX;

   public boolean isUser() {
	  return isUser;
   }

   public void setUser(boolean user) {
	  isUser = user;
   }

   public SearchBean getSearchBean() {
	  return searchBean;
   }

   public void setSearchBean(SearchBean searchBean) {
	  this.searchBean = searchBean;
   }

   public SearchPostBean.DataBeanX getDataBeanX() {
	  return dataBeanX;
   }

   public void setDataBeanX(SearchPostBean.DataBeanX dataBeanX) {
	  this.dataBeanX = dataBeanX;
   }
}
