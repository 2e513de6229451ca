/*
 * Around advice that marks the HTTP session as mobile or not, based on the request's User-Agent,
 * and then lets the intercepted call go on.
 */
package net.torririo.mongo.watcher.aop;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;

public class MongoWatcherHandler {

    public Object trace(ProceedingJoinPoint joinPoint) throws Throwable {
        try {

            HttpServletRequest request = null;
            // Keeps the last HttpServletRequest among the arguments. If there is none, request
            // stays null, the header read below throws, and proceed is never reached.
            for (Object o : joinPoint.getArgs()) {
                if (o instanceof HttpServletRequest) {
                    request = (HttpServletRequest) o;
                }
            }

            String browser = request.getHeader("User-Agent");
            boolean isMobile = false;
            if (browser != null && (browser.indexOf("Android") > 0 || browser.indexOf("iPhone") > 0)) {
                isMobile = true;
            }

            // Stored as a Boolean, which pageView later unboxes.
            request.getSession().setAttribute("isMobile", isMobile);

        } catch (Throwable e) {
            throw e;
        }
        return joinPoint.proceed();
    }
}
