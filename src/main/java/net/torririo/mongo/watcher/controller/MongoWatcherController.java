/*
 * Spring MVC controller that connects to one MongoDB server, reports its role, starts a background
 * capture thread, and serves cached statistics and licence registration. The flow is:
 * getNodeStatus opens the client and stores it along with the detected role; run.do starts a
 * RealTimeCapture thread over that client and redirects to main.do; main.do renders the page from
 * the stored client. getData.do reads time windows from WatcherCacheData. The client and role live
 * in fields of the controller instance, so a later connect replaces them for every user. Static
 * globals cache the version and licence key.
 */
package net.torririo.mongo.watcher.controller;

import com.mongodb.CommandResult;
import com.mongodb.DB;
import com.mongodb.MongoClient;
import com.mongodb.MongoException;
import com.mongodb.ServerAddress;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.torririo.common.DateUtil;
import net.torririo.common.StringUtils;
import net.torririo.mongo.stat.MongoUtility;
import net.torririo.mongo.stat.converter.StatObject;
import net.torririo.mongo.watcher.core.RealTimeCapture;
import net.torririo.mongo.watcher.core.WatcherCacheData;
import net.torririo.mongo.watcher.exception.MongoWatcherException;
import net.torririo.mongo.watcher.httpclient.CommunicationException;
import net.torririo.mongo.watcher.httpclient.MongoowlCommunication;
import net.torririo.mongo.watcher.service.MongoowlService;
import net.torririo.mongo.watcher.snmp.model.SnmpIpAddress;
import net.torririo.mongo.watcher.util.MongoWatcherConstant;
import net.torririo.mongo.watcher.util.MongoWatcherProperties;
import net.torririo.mongo.watcher.util.MongoowlGlobalVariable;
import net.torririo.mongo.watcher.util.MongoowlStringUtils;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class MongoWatcherController {

    private Logger logger = Logger.getLogger(getClass());

    /**
     * Role name from the last successful connectMongo, which pageView shows.
     */
    private String mongoProcess;
    private WatcherCacheData cacheData;

    /**
     * Set by connectMongo and used by run.do and main.do. It is null until the first connect,
     * which makes main.do fall back to the intro view.
     */
    private MongoClient mongoClient;

    private MongoowlService mongoowlService;

    public void setCacheData(WatcherCacheData cacheData) {
        this.cacheData = cacheData;
    }

    public void setMongoowlService(MongoowlService mongoowlService) {
        this.mongoowlService = mongoowlService;
    }

    @RequestMapping("/intro.do")
    public ModelAndView intro(HttpServletRequest request) {
        ModelAndView mav = new ModelAndView();

        String host = MongoowlStringUtils.convertEmptyString(request.getParameter("host"));
        String port = MongoowlStringUtils.convertEmptyString(request.getParameter("port"));

        // The version is reloaded from properties whenever the global is empty. The licence key
        // below is fetched only while it is still null, so once any value is cached it is never
        // fetched again.
        if (StringUtils.isEmpty(MongoowlGlobalVariable.VERSION)) {
            MongoowlGlobalVariable.VERSION = MongoWatcherProperties.getValueString("mongoowl.version");
        }

        if (MongoowlGlobalVariable.LICENSEKEY == null) {
            String licensekey = MongoowlStringUtils.convertLicensekey(mongoowlService.getLicensekey());
            MongoowlGlobalVariable.LICENSEKEY = licensekey;
        }

        mav.addObject("host", host);
        mav.addObject("port", port);
        mav.addObject("version", MongoowlGlobalVariable.VERSION);
        mav.addObject("licensekey", MongoowlGlobalVariable.LICENSEKEY);

        mav.setViewName("intro");
        return mav;
    }

    @RequestMapping(value = "/getNodeStatus.do", method = RequestMethod.POST)
    public void getNodeStatus(@RequestParam("host") String host, @RequestParam("port") int port, @RequestParam("user") String user, @RequestParam("password") String password, HttpServletRequest request, HttpServletResponse response) {
        logger.debug("Check Node Status ");
        JSONObject resJsonObj = new JSONObject();

        // On success the reply is a JSON object with the role under process; on failure it carries
        // errMessageCode and errMessage instead.
        try {
            mongoProcess = connectMongo(host, port, user, password);
            resJsonObj.put("process", mongoProcess);
        } catch (MongoWatcherException e) {
            // connectMongo assigns the field before talking to the server. After a failure the
            // field may therefore hold the new client, or the previous one if construction itself
            // failed, and whichever it holds is closed here.
            if (mongoClient != null) {
                mongoClient.close();
            }
            logger.error(e, e);
            resJsonObj.put("errMessageCode", e.getErrMessageCode());
            resJsonObj.put("errMessage", e.getErrMessage());
        }

        try {
            response.setCharacterEncoding("UTF-8");
            response.setContentType("application/json");
            response.setHeader("Cache-Control", "no-cache");

            Writer writer = response.getWriter();
            writer.write(resJsonObj.toString());
            writer.flush();

        } catch (IOException e) {
            e.printStackTrace();
            logger.error(e, e);
        }
    }

    @RequestMapping(value = "/run.do", method = RequestMethod.POST)
    public String runMongoWatcher(HttpServletRequest request, HttpServletResponse response) {
        logger.debug("Start MongoOwlprocess ");

        Map<String, String[]> parameters = request.getParameterMap();
        // Only the first value of chkMobile is kept. Without the parameter, the session gets the
        // string false, which pageView parses.
        if (parameters.containsKey("chkMobile")) {
            request.getSession().setAttribute("chkMobile", parameters.get("chkMobile")[0]);
        } else {
            request.getSession().setAttribute("chkMobile", "false");
        }

        try {

            // Flips the shared THREAD_STATUS from running to stop before a new capture thread
            // starts; any other status is left as it is.
            init();

            ServerAddress address = mongoClient.getAddress();
            // The thread is named after the server, e.g. "[watcher] - localhost:27017". If no
            // connect has happened yet, mongoClient is null and getAddress throws, which the catch
            // below only logs.
            Thread watcherThread = new Thread(new RealTimeCapture(mongoClient, cacheData), "[watcher] - " + address.getHost() + ":" + address.getPort());
            watcherThread.start();

        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e, e);
        }

        // Redirects to main.do whether or not the thread started.
        return "redirect:/main.do";
    }

    @RequestMapping("/main.do")
    public ModelAndView pageView(HttpServletRequest request) {

        // A missing chkMobile parses as false. isMobile, however, is unboxed from the session, so
        // the attribute must already be set, as MongoWatcherHandler.trace does, or this line
        // throws.
        boolean chkMobile = Boolean.parseBoolean((String) request.getSession().getAttribute("chkMobile"));
        boolean isMobile = (boolean) request.getSession().getAttribute("isMobile");

        String viewName = "main";

        if (isMobile || chkMobile) {
            viewName = "main-mobile";
        }

        ModelAndView mav = new ModelAndView();
        mav.setViewName(viewName);

        // Without a client, the prepared view is dropped and the intro page is returned instead.
        if (mongoClient == null) {
            return intro(request);
        }

        ServerAddress address = mongoClient.getAddress();

        // Hands the connected host to SnmpIpAddress as a static setting.
        SnmpIpAddress.setSnmpIpAddress(address.getHost());

        mav.addObject("host", address.getHost());
        mav.addObject("port", address.getPort());

        mav.addObject("process", mongoProcess);
        mav.addObject("version", MongoowlGlobalVariable.VERSION);
        mav.addObject("licensekey", MongoowlGlobalVariable.LICENSEKEY);
        return mav;
    }

    private String connectMongo(String host, int port, String user, String password) throws MongoWatcherException {

        StatObject.MongoProcess mongoProcess = null;

        // Each call builds a new client and stores it in the field straight away. Authentication
        // against the admin database happens only when a user name is given.
        try {
            mongoClient = new MongoClient(new ServerAddress(host, port));
            DB db = mongoClient.getDB("admin");

            if (!StringUtils.isEmpty(user)) {
                db.authenticate(user, password.toCharArray());
            }

            CommandResult commandResult = db.command("serverStatus");

            // ok is cast to double, so a reply holding another numeric type ends in etc_err. An ok
            // of 0 becomes a MongoWatcherException carrying the server's errmsg, which the second
            // catch rethrows unchanged.
            double ok = (double) commandResult.get("ok");
            String errMsg = (String) commandResult.get("errmsg");

            if (ok == 0d) {
                throw new MongoWatcherException(errMsg);
            }

            // The role is derived from the replSetGetStatus reply by
            // MongoUtility.findMongoProcess.
            commandResult = db.command("replSetGetStatus");
            mongoProcess = new MongoUtility().findMongoProcess(commandResult);

        } catch (MongoException e) {
            e.printStackTrace();
            // Inside the try, driver errors map to mongo_connect_err and every other exception
            // maps to etc_err.
            throw new MongoWatcherException(e, MongoWatcherException.Status.mongo_connect_err);
        } catch (MongoWatcherException e) {
            throw e;
        } catch (Exception e) {
            throw new MongoWatcherException(e, MongoWatcherException.Status.etc_err);
        }

        // This runs outside the try, so a null role from findMongoProcess would escape as an
        // unchecked exception rather than a MongoWatcherException.
        return mongoProcess.toString();
    }

    private void init() {
        if (WatcherCacheData.THREAD_STATUS == MongoWatcherConstant.THREAD_RUNNING) {
            WatcherCacheData.THREAD_STATUS = MongoWatcherConstant.THREAD_STOP;
        }
    }

    @RequestMapping(value = "/getData.do", method = RequestMethod.GET)
    public void getWatcherData(@RequestParam("from") long from, HttpServletRequest request, HttpServletResponse response) {

        JSONObject resJsonObj = new JSONObject();
        try {

            long to = DateUtil.getDate().getTime();

            // A from of 0 is replaced by the time DateUtil.plusTime(-2) gives; the window always
            // ends at the current time held in to.
            if (from == 0) {
                from = DateUtil.plusTime(-2).getTime();
            }

            Map<String, Object> resultData = cacheData.getData(from, to);

            JSONArray statData = (JSONArray) resultData.get("res_data");
            // ok is unboxed as an int, so the cache map must hold an Integer under that key. A
            // missing key throws, and only IOException is caught here.
            int lastOk = (int) resultData.get("ok");
            String lastErrMsg = (String) resultData.get("errmsg");
            String snmpResOk = (String) resultData.get("snmp_res_ok");

            JSONArray topData = (JSONArray) resultData.get("res_top_data");
            JSONArray memData = (JSONArray) resultData.get("res_mem_data");
            JSONArray iostatData = (JSONArray) resultData.get("res_iostat_data");

            logger.debug(statData);

            // An empty stat array forces snmp_res_ok to "2", whatever the cache reported.
            if (statData.size() == 0) {
                snmpResOk = "2";
            }

            // last echoes the window's upper bound, the current time taken above.
            resJsonObj.put("last", to);
            resJsonObj.put("stat", statData);
            resJsonObj.put("top", topData);
            resJsonObj.put("mem", memData);
            resJsonObj.put("iostat", iostatData);
            resJsonObj.put("ok", lastOk);
            resJsonObj.put("errmsg", lastErrMsg);
            resJsonObj.put("snmp_res_ok", snmpResOk);

            response.setCharacterEncoding("UTF-8");
            response.setContentType("application/json");
            response.setHeader("Cache-Control", "no-cache");

            Writer writer = response.getWriter();
            writer.write(resJsonObj.toString());
            writer.flush();

        } catch (IOException e) {
            e.printStackTrace();
            logger.error(e, e);
        }
    }

    /**
     * Returns the raw cache map for any window, without the JSON shaping done by getData.do.
     */
    public Map<String, Object> getTestData(long from, long to) {
        return cacheData.getData(from, to);
    }

    @RequestMapping(value = "/registLicensekey.do")
    public void registLicensekey(HttpServletRequest request, HttpServletResponse response) {
        String licensekey = MongoowlStringUtils.convertEmptyString(request.getParameter("licensekey"));

        // The result stays 40000 when isCommercial returns false and becomes 50000 when the
        // licence server cannot be reached. Otherwise it is the code returned by
        // mongoowlService.registLicensekey.
        int resultCode = 40000;

        try {
            String useros = System.getProperty("os.name");
            String userencoding = System.getProperty("file.encoding");
            String userlanguage = System.getProperty("user.language");

            JSONObject jsonObj = new JSONObject();
            jsonObj.put("version", MongoowlGlobalVariable.VERSION);
            jsonObj.put("useros", useros);
            jsonObj.put("userencoding", userencoding);
            jsonObj.put("userlanguage", userlanguage);
            jsonObj.put("licensekey", licensekey);

            try {
                if (MongoowlCommunication.isCommercial(jsonObj)) {
                    resultCode = mongoowlService.registLicensekey(licensekey);
                }
            } catch (CommunicationException.CannotConnectServer e) {
                resultCode = 50000;
            }

            response.setCharacterEncoding("UTF-8");
            response.setContentType("application/json");
            response.setHeader("Cache-Control", "no-cache");

            Writer writer = response.getWriter();
            // Written as a bare number, which is itself valid JSON under the declared content
            // type.
            writer.write(Integer.toString(resultCode));
            writer.flush();

        } catch (IOException e) {
            e.printStackTrace();
            logger.error(e, e);
        }
    }
}
