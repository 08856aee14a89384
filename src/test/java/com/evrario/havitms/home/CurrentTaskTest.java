/*
 * Checks the current-task flow against an in-process back end: fetching the current task, starting
 * a waybill, and confirming arrival at its first station. setUp signs in a driver and adds an
 * unstarted waybill WB1 whose two stations both lie hours ahead. fetch and confirm each wait on
 * the main looper until the request has fully ended, then return what it delivered. The arrival
 * test first checks that an early arrival is refused unless the driver confirms it, and then that
 * confirming changes the station's route status.
 */
package com.evrario.havitms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evrario.havitms.SfApplication;
import com.evrario.havitms.base.ErrorCodes;
import com.evrario.havitms.base.ResponseStatus;
import com.evrario.havitms.home.data.ConfirmArriveRequest;
import com.evrario.havitms.home.data.StartRequest;
import com.evrario.havitms.manager.CurTaskRepository;
import com.evrario.havitms.model.ConfirmArriveErrorModel;
import com.evrario.havitms.model.CurTaskModel;
import com.evrario.havitms.model.MotherResultModel;
import com.evrario.havitms.model.RouteStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import standin.BackEndServer;
import testsupport.BackEnd;
import testsupport.MainLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = SfApplication.class)
public class CurrentTaskTest {
    private static final String PHONE = "13800000201";
    private BackEnd backEnd;

    @Before
    public void setUp() throws Exception {
        backEnd = new BackEnd();
        backEnd.signIn(PHONE, "张师傅");
        long now = System.currentTimeMillis() / 1000;
        // The windows open 3 and 6 hours from now. Confirming arrival during the test is therefore
        // always early.
        backEnd.server.addWaybill(PHONE, "WB1", "L-101", false,
                new BackEndServer.Station("北仓", "30.1", "120.1", now + 3 * 3600, now + 4 * 3600),
                new BackEndServer.Station("南站", "30.2", "120.2", now + 6 * 3600, now + 7 * 3600));
    }

    @After
    public void tearDown() {
        backEnd.close();
    }

    /** the list CurTaskRepository hands on, after the request ends */
    private List<CurTaskModel> fetch() throws InterruptedException {
        List<List<CurTaskModel>> result = new ArrayList<>();
        CurTaskRepository.INSTANCE.fetchCurTask(null, null, list -> {
            result.add(list == null ? new ArrayList<>() : list);
            return Unit.INSTANCE;
        }, error -> {
            throw new AssertionError(error);
        });
        assertTrue(MainLooper.idleUntil(() -> !result.isEmpty()));
        return result.get(0);
    }

    /**
     * Collects every state the request emits until the last one is OnFinish. The tests read the
     * result at index 1.
     */
    private List<ResponseStatus> confirm(String isCheckTime) throws InterruptedException {
        List<ResponseStatus> states = new ArrayList<>();
        new ConfirmArriveRequest("WB1", "L-101", "0", isCheckTime).subscribe(state -> {
            states.add(state);
            return Unit.INSTANCE;
        });
        assertTrue(MainLooper.idleUntil(() -> !states.isEmpty() && states.get(states.size() - 1) instanceof ResponseStatus.OnFinish));
        return states;
    }

    @Test
    public void anUnstartedTaskIsNoCurrentTaskUntilStarted() throws Exception {
        // Before it is started, WB1 does not count as a current task.
        assertTrue(fetch().isEmpty());

        List<ResponseStatus> states = new ArrayList<>();
        new StartRequest("WB1").subscribe(state -> {
            states.add(state);
            return Unit.INSTANCE;
        });
        // The start request emits three states. The middle one is the result, whose model is TRUE
        // on success.
        assertTrue(MainLooper.idleUntil(() -> states.size() == 3));
        assertEquals(Boolean.TRUE, ((ResponseStatus.ResultSuccess<?>) states.get(1)).getModel());
        assertTrue(backEnd.server.isStarted(PHONE, "WB1"));

        CurTaskModel task = fetch().get(0);
        assertEquals("WB1", task.getDetail().getWaybillId());
        // The remaining count of 2 equals the number of stations on WB1.
        assertEquals(2, task.getDetail().getRemainCount());
        assertEquals("北仓", task.getCurStation().getStationName());
        assertSame(RouteStatus.Create.INSTANCE, task.getCurStation().getRouteStatus());
        assertEquals("南站", task.getNextStation().getStationName());
    }

    @Test
    public void arrivalBeforeTheExpectedTimeNeedsTheDriversWordThenChangesTheStation() throws Exception {
        new StartRequest("WB1").subscribe(state -> Unit.INSTANCE);
        MainLooper.idleUntil(() -> backEnd.server.isStarted(PHONE, "WB1"));

        // With the check flag "1", an early arrival is refused with ERR_NO_PERMISSION, and the
        // station keeps route status 1.
        List<ResponseStatus> checked = confirm("1");
        MotherResultModel<?> refused = (MotherResultModel<?>) ((ResponseStatus.ResultFailure<?>) checked.get(1)).getModel();
        assertEquals(ErrorCodes.ERR_NO_PERMISSION, refused.getErrno());
        assertEquals(1, backEnd.server.routeStatus(PHONE, "WB1", 0));

        // With the check flag "0", the same early arrival is accepted. The station moves to 2,
        // which the app reads as RouteStatus.Arrive.
        List<ResponseStatus> confirmed = confirm("0");
        ConfirmArriveErrorModel answer = (ConfirmArriveErrorModel) ((ResponseStatus.ResultSuccess<?>) confirmed.get(1)).getModel();
        assertEquals("", answer.getWaybill_id());
        assertEquals(2, backEnd.server.routeStatus(PHONE, "WB1", 0));
        CurTaskModel task = fetch().get(0);
        assertNotNull(task.getCurStation());
        assertSame(RouteStatus.Arrive.INSTANCE, task.getCurStation().getRouteStatus());
    }
}
