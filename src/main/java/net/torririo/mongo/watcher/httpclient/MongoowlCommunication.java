/*
 * Posts JSON objects to a remote server over HTTP, using a base URL read from the properties.
 * isCommercial posts to the license-check path and turns the reply body into a boolean, while
 * logging posts to the logging path. Both wrap any failure in CannotConnectServer and release the
 * connection in finally.
 */
package net.torririo.mongo.watcher.httpclient;

import net.torririo.mongo.watcher.util.MongoWatcherProperties;
import net.sf.json.JSONObject;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpState;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.methods.StringRequestEntity;

/**
 *
 * Mongoowl Server와 Communication 하기 위한 클래스
 */
public class MongoowlCommunication {

    /**
     * This is read once, when the class initializes, so later property changes are not seen.
     */
    private static final String MONGOOWL_BASE_URL = MongoWatcherProperties.getValueString("mongoowl.license.url");

    /**
     * <pre>
     * 라이센스가 유효한지 판단한다.
     * </pre>
     *
     * @param jsonObj
     * @return boolean
     * @throws CommunicationException
     */
    public static boolean isCommercial(JSONObject jsonObj) throws CommunicationException {

        HttpClient httpclient = new HttpClient();
        PostMethod method = null;
        boolean isCommercial = false;

        try {

            method = new PostMethod(MONGOOWL_BASE_URL + "/communication/checkLicense/mongoowl");

            RequestEntity entity = new StringRequestEntity(
                        jsonObj.toString(), "text/plain", "UTF-8");

            method.setRequestEntity(entity);
            method.addRequestHeader(new Header("Content-Type", "application/json; charset=UTF-8"));
            httpclient.setState(new HttpState());
            int resultCode = httpclient.executeMethod(method);
            // Reads the body with 10 as its length limit, which leaves room for the words true or
            // false.
            String resultString = method.getResponseBodyAsString(10);

            /**
             * HTTP 응답 코드 200, 204 인 경우
             */
            if (resultCode == 200 || resultCode == 204) {
                // Boolean.valueOf is true only for "true" in any letter case, so a 204 with no
                // body, or any other status, gives false.
                isCommercial = Boolean.valueOf(resultString);
            }
        } catch (Exception e) {
            // Any failure becomes CannotConnectServer carrying only the message, without the
            // original exception as its cause.
            throw new CommunicationException.CannotConnectServer(e.getMessage());
        } finally {
            if (method != null) {
                // Runs whether the call succeeded or threw; method is null only if building the
                // PostMethod failed.
                method.releaseConnection();
            }
        }

        return isCommercial;
    }


    /**
     * <pre>
     * logging.
     * </pre>
     * @param jsonObj
     * @throws CommunicationException
     */
    public static void logging(JSONObject jsonObj) throws CommunicationException {

        HttpClient httpclient = new HttpClient();
        PostMethod method = null;

        try {

            method = new PostMethod(MONGOOWL_BASE_URL + "/communication/logging/mongoowl");

            RequestEntity entity = new StringRequestEntity(
                        jsonObj.toString(), "text/plain", "UTF-8");

            method.setRequestEntity(entity);
            method.addRequestHeader(new Header("Content-Type", "application/json; charset=UTF-8"));
            httpclient.setState(new HttpState());
            // The status code and the body are not checked here, so only exceptions reach the
            // caller.
            httpclient.executeMethod(method);
        } catch (Exception e) {
            throw new CommunicationException.CannotConnectServer(e.getMessage());
        } finally {
            if (method != null) {
                method.releaseConnection();
            }
        }
    }

}
