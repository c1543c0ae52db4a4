/*
 * Plain JUnit tests, with no Robolectric runner, call MxAPIService through Network against
 * AppServer, blocking on each call with blockingFirst. The server starts once per class, and
 * before each test it is reset and the client's token cleared. register requests an SMS code,
 * reads it back from the server and registers with it, returning the access token. The tests cover
 * the error-code-to-message mapping, that calls carry no token until Network.refreshToken installs
 * one, and that an expired token can be exchanged for a new one only once.
 */
package com.belderix.project352.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belderix.project352.constants.MxResponseCode;
import com.belderix.project352.model.common.ResultModel;
import com.belderix.project352.model.login.TokenModel;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.appserver.AppServer;

/** The app server's rules as the network layer meets them, against the server's stand-in. */
public class AppServerRulesTest {

    private static final String PHONE = "13800000001";

    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Before
    public void freshServer() {
        AppServer.reset();
        // Clearing the installed token makes every test start unauthenticated, as the 10004
        // answers below rely on.
        Network.refreshToken(null);
    }

    private static Map<String, Object> account(String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("area", "86");
        map.put("account", PHONE);
        map.put("password", password);
        return map;
    }

    private static String register() {
        MxAPIService api = Network.createMxAPIService();
        Map<String, Object> map = account("abc123");
        // The code must be requested first; lastSmsCode then reads the one the server issued for
        // this phone.
        assertEquals(0, api.sendCode(map).blockingFirst().getCode());
        map.put("code", AppServer.lastSmsCode(PHONE));
        ResultModel<TokenModel> result = api.register(map).blockingFirst();
        assertEquals(0, result.getCode());
        return result.getData().getAccess_token();
    }

    @Test
    public void anErrorCodeBecomesTheMessageTheScreenShows() {
        register();
        ResultModel<TokenModel> result = Network.createMxAPIService().login(account("wrong")).blockingFirst();
        // MxResponseCode maps 10000 to its message, and an unknown code such as 99999 gives a
        // message containing that number.
        MxException e = new MxException(result.getCode(), MxResponseCode.getValue(result.getCode()));
        assertEquals(10000, e.getCode());
        assertEquals("密码错误", e.getMsg());
        assertTrue(MxResponseCode.getValue(99999).contains("99999"));
    }

    @Test
    public void registeringThenLoggingInGivesATokenTheFollowingCallsCarry() {
        register();
        ResultModel<TokenModel> login = Network.createMxAPIService().login(account("abc123")).blockingFirst();
        String token = login.getData().getAccess_token();
        assertNotNull(token);
        // The login's token is not yet installed on the client, so this call is refused with
        // 10004.
        assertEquals(10004, Network.createMxAPIService().getUserInfo().blockingFirst().getCode());
        Network.refreshToken(token);
        assertEquals(PHONE, Network.createMxAPIService().getUserInfo().blockingFirst().getData().getPhone());
        assertEquals(PHONE, AppServer.accountOfToken(token));
    }

    @Test
    public void anExpiredTokenIsRefreshedOnceElseTheUserMustLogInAgain() {
        String token = register();
        Network.refreshToken(token);
        AppServer.expireToken(token);
        MxAPIService api = Network.createMxAPIService();
        assertEquals(10004, api.getUserInfo().blockingFirst().getCode());
        // Once expired, the server no longer maps the token to any account.
        assertNull(AppServer.accountOfToken(token));

        // The refresh is made with the expired token still installed, and it returns a different
        // token.
        ResultModel<TokenModel> refreshed = api.refreshToken().blockingFirst();
        assertEquals(0, refreshed.getCode());
        assertNotEquals(token, refreshed.getData().getAccess_token());
        Network.refreshToken(refreshed.getData().getAccess_token());
        assertEquals(0, api.getUserInfo().blockingFirst().getCode());

        Network.refreshToken(token);
        // Installing the old token again makes a second refresh with it fail with 10004.
        assertEquals(10004, api.refreshToken().blockingFirst().getCode());
    }
}
