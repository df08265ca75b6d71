/*
 * Holds app-wide static flags plus a storage bucket name and a pool id read by other code.
 */
package constant;

public class Constant {
    public static final boolean isNoUserPriMarket = true;
    //判断是否是中国区
    public static final boolean isChina =
         false
         ;
    public static final String BUCKET_NAME =
            "beltadex-media";
    public static final String COGNITO_POOL_ID =
            "YOUR_COGNITO_POOL_ID"
            ;


}
