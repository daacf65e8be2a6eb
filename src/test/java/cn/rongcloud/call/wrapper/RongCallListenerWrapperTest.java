/*
 * Drives the call library's registered listener by hand and uses a Mockito listener to check what
 * the app is told and how the engine's session changes. Before each test, the shared engine
 * singleton gets a fresh session and wrapper, then a connected video call of alice (self), bob and
 * carol. setSession also stores the session in the client singleton, which likewise outlives each
 * test. Robolectric supplies the Android context needed to create real SurfaceView objects.
 */
package cn.rongcloud.call.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;

import android.view.SurfaceView;

import cn.rongcloud.call.wrapper.config.RCCallIWCallDisconnectedReason;
import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWNetworkQuality;
import cn.rongcloud.call.wrapper.config.RCCallIWUserType;
import cn.rongcloud.call.wrapper.listener.IRCCallIWEngineListener;
import cn.rongcloud.call.wrapper.model.RCCallIWUserProfile;

import io.rong.calllib.CallUserProfile;
import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon.CallDisconnectedReason;
import io.rong.calllib.RongCallCommon.CallErrorCode;
import io.rong.calllib.RongCallCommon.CallMediaType;
import io.rong.calllib.RongCallSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plays the call library against the wrapper that the engine registers. */
@RunWith(RobolectricTestRunner.class)
public class RongCallListenerWrapperTest {

  /**
   * A singleton shared by every test; the reset in startCall is what keeps the tests apart.
   */
  private final RCCallIWEngine engine = RCCallIWEngine.getInstance();
  private final IRCCallIWEngineListener listener = mock(IRCCallIWEngineListener.class);
  /**
   * Must be fetched again after every clearData(true), because each reset registers a new wrapper.
   */
  private IRongCallListener calls;

  /** A call of alice (self), bob and carol (role 2), connected. */
  @Before
  public void startCall() {
    engine.clearData(true);
    engine.setEngineListener(listener);
    calls = engine.getCallClient().getVoIPCallListener();
    // Connecting fills the session with the three profiles that the later tests look up.
    calls.onCallConnected(setSession(CallMediaType.VIDEO, "alice", "bob", "carol"), null);
  }

  private static RongCallSession setSession(CallMediaType mediaType, String... userIds) {
    List<CallUserProfile> participants = new ArrayList<>();
    for (String userId : userIds) {
      // Role 2 makes carol an OBSERVER; everyone else gets role 1, NORMAL.
      participants.add(new CallUserProfile(userId, mediaType, userId.equals("carol") ? 2 : 1));
    }
    // The first id given becomes the self user.
    RongCallSession session = new RongCallSession(userIds[0], participants);
    RongCallClient.getInstance().setCallSession(session);
    return session;
  }

  /**
   * Returns the object the engine holds. Profiles lack equals, so verify only matches when the
   * wrapper passed this exact object.
   */
  private RCCallIWUserProfile user(String userId) {
    return engine.getCurrentCallSession().findUserProfileById(userId);
  }

  private int userCount() {
    // Would throw on a null session, so a count of 0 after a disconnect also shows that the reset
    // kept an empty session.
    return engine.getCurrentCallSession().getUserProfileList().size();
  }

  private static SurfaceView newView() {
    return new SurfaceView(RuntimeEnvironment.getApplication());
  }

  @Test
  public void callProgressRefreshesTheSessionBeforeTellingTheListener() {
    List<Integer> seen = new ArrayList<>();
    // Records the session size at the moment each callback fires, to show the refresh happens
    // first.
    doAnswer(i -> seen.add(userCount())).when(listener).onCallOutgoing();
    doAnswer(i -> seen.add(userCount())).when(listener).onCallConnected();
    // Without a fresh session, the three profiles from startCall would already be present and the
    // first count would prove nothing.
    engine.clearData(true);
    calls = engine.getCallClient().getVoIPCallListener();
    calls.onCallOutgoing(setSession(CallMediaType.VIDEO, "alice", "bob", "carol"), null);
    calls.onCallConnected(setSession(CallMediaType.VIDEO, "alice", "bob"), null);
    // Three users while outgoing, then two once the connected session dropped carol.
    assertEquals(Arrays.asList(3, 2), seen);
  }

  @Test
  public void callEndTellsTheListenerWithTheFinalSessionThenClears() {
    List<Integer> seen = new ArrayList<>();
    doAnswer(i -> seen.add(userCount())).when(listener).onCallDisconnected(any());
    calls.onCallDisconnected(
        setSession(CallMediaType.VIDEO, "alice", "bob"), CallDisconnectedReason.REMOTE_NO_RESPONSE);
    verify(listener).onCallDisconnected(RCCallIWCallDisconnectedReason.REMOTE_NO_RESPONSE);
    // The listener saw the final two-user session; afterwards the engine is empty, and a new
    // wrapper is registered.
    assertEquals(Arrays.asList(2), seen);
    assertEquals(0, userCount());
    assertNotSame(calls, engine.getCallClient().getVoIPCallListener());
    // An unknown name maps to null instead of throwing.
    assertNull(RCCallIWCallDisconnectedReason.valueOfByName("HUNG_UP"));
  }

  @Test
  public void errorPassesTheNumericCodeThenClears() {
    calls.onError(CallErrorCode.MEDIA_ERROR);
    // MEDIA_ERROR carries 3 in RongCallCommon, and that number is what the listener gets.
    verify(listener).onError(3);
    assertEquals(0, userCount());
    assertNotSame(calls, engine.getCallClient().getVoIPCallListener());
  }

  @Test
  public void remoteUsersRingJoinAcceptAndLeave() {
    SurfaceView view = newView();
    calls.onRemoteUserRinging("bob");
    verify(listener).onRemoteUserRinging("bob");
    // Passed on with the media type converted; whether dave then gets a profile is not checked.
    calls.onRemoteUserInvited("dave", CallMediaType.AUDIO);
    verify(listener).onRemoteUserInvited("dave", RCCallIWMediaType.AUDIO);
    calls.onRemoteUserJoined("bob", CallMediaType.VIDEO, 1, view);
    verify(listener).onRemoteUserJoined(user("bob"));
    assertSame(view, user("bob").getVideoView());
    // An accepted invite is reported to the listener as a join.
    calls.onRemoteUserAccept("carol", CallMediaType.VIDEO);
    verify(listener).onRemoteUserJoined(user("carol"));
    calls.onRemoteUserLeft("bob", CallDisconnectedReason.REMOTE_HANGUP);
    verify(listener).onRemoteUserLeft("bob", RCCallIWCallDisconnectedReason.REMOTE_HANGUP);
    assertNull(user("bob"));
  }

  @Test
  public void joiningUserOutsideTheSessionGetsAProfileByRole() {
    // dave is outside the session, so the join creates a profile whose type follows the role
    // argument: 1 gives NORMAL, 2 gives OBSERVER.
    calls.onRemoteUserJoined("dave", CallMediaType.AUDIO, 1, null);
    assertEquals(RCCallIWUserType.NORMAL, user("dave").getUserType());
    calls.onRemoteUserJoined("erin", CallMediaType.AUDIO, 2, null);
    assertEquals(RCCallIWUserType.OBSERVER, user("erin").getUserType());
  }

  @Test
  public void sessionRefreshKeepsHeldProfilesAndFollowsTheParticipants() {
    SurfaceView view = newView();
    calls.onRemoteUserJoined("bob", CallMediaType.VIDEO, 1, view);
    calls.onRemoteCameraDisabled("bob", true);
    RCCallIWUserProfile bob = user("bob");
    // Refreshes the session to bob as self and audio media, with alice gone.
    calls.onCallConnected(setSession(CallMediaType.AUDIO, "bob", "carol"), null);
    // The same object survives, keeping its view and camera state, with only its media type
    // refreshed.
    assertSame(bob, user("bob"));
    assertSame(view, bob.getVideoView());
    assertFalse(bob.isEnableCamera());
    assertEquals(RCCallIWMediaType.AUDIO, bob.getMediaType());
    assertSame(bob, engine.getCurrentCallSession().getMine());
    assertNull(user("alice"));
    calls.onCallConnected(setSession(CallMediaType.AUDIO, "bob", "dave"), null);
    // setSession gives dave role 1, hence NORMAL. carol is dropped, leaving two users.
    assertEquals(RCCallIWUserType.NORMAL, user("dave").getUserType());
    assertEquals(2, userCount());
  }

  @Test
  public void remoteMediaAndDevicesUpdateTheProfile() {
    SurfaceView view = newView();
    // Only the client's stored session changes; no callback runs here.
    setSession(CallMediaType.AUDIO, "alice", "bob", "carol");
    calls.onMediaTypeChanged("bob", CallMediaType.AUDIO, view);
    verify(listener).onRemoteUserMediaTypeChanged(user("bob"), RCCallIWMediaType.AUDIO);
    assertSame(view, user("bob").getVideoView());
    calls.onRemoteCameraDisabled("bob", true);
    // disabled true reaches the listener as enabled false.
    verify(listener).onRemoteUserCameraStateChanged(user("bob"), false);
    assertFalse(user("bob").isEnableCamera());
    calls.onRemoteMicrophoneDisabled("carol", true);
    verify(listener).onRemoteUserMicrophoneStateChanged(user("carol"), false);
    assertFalse(user("carol").isEnableMicrophone());
    SurfaceView published = newView();
    // A published stream's view replaces the profile's view.
    calls.onRemoteUserPublishVideoStream("carol", "stream", "tag", published);
    assertSame(published, user("carol").getVideoView());
  }

  @Test
  public void localMediaChangeAndUnknownUsersCallNothing() {
    // Forgets the onCallConnected call from startCall, so the final check counts only this test's
    // calls.
    clearInvocations(listener);
    setSession(CallMediaType.AUDIO, "alice", "bob", "carol");
    // A change for the self user updates alice's profile but is not reported as a remote change.
    calls.onMediaTypeChanged("alice", CallMediaType.AUDIO, null);
    assertEquals(RCCallIWMediaType.AUDIO, user("alice").getMediaType());
    // Events for a user with no profile are dropped without any callback.
    calls.onMediaTypeChanged("zoe", CallMediaType.AUDIO, null);
    calls.onRemoteCameraDisabled("zoe", true);
    calls.onRemoteMicrophoneDisabled("zoe", true);
    verifyNoInteractions(listener);
  }

  @Test
  public void networkQualityComesFromLossRates() {
    // A loss of 12 grades POOR and a loss of 1 grades EXCELLENT. The local send loss of 25 grades
    // BAD for alice, and the delay of 300 plays no part.
    calls.onNetworkReceiveLost("bob", 12);
    calls.onNetworkReceiveLost("carol", 1);
    calls.onNetworkSendLost(25, 300);
    verify(listener).onNetworkQuality(user("bob"), RCCallIWNetworkQuality.POOR);
    verify(listener).onNetworkQuality(user("carol"), RCCallIWNetworkQuality.EXCELLENT);
    verify(listener).onNetworkQuality(user("alice"), RCCallIWNetworkQuality.BAD);
  }

  @Test
  public void networkQualityGradesChangeAtTheirEdges() {
    // Each edge paired with the value just below it: 3, 10 and 20 each start the next grade.
    int[] lossRates = {2, 3, 9, 10, 19, 20};
    String grades = "";
    for (int lossRate : lossRates) {
      grades += RCCallIWNetworkQuality.valueOf(lossRate) + " ";
    }
    assertEquals("EXCELLENT GOOD GOOD POOR POOR BAD ", grades);
  }

  @Test
  public void audioVolumeIsReportedPerUser() {
    HashMap<String, String> levels = new HashMap<>();
    levels.put("bob", "40");
    levels.put("carol", "55");
    // The sent level belongs to the local user, alice.
    calls.onAudioLevelSend("30");
    calls.onAudioLevelReceive(levels);
    verify(listener).onAudioVolume(user("alice"), 30);
    verify(listener).onAudioVolume(user("bob"), 40);
    verify(listener).onAudioVolume(user("carol"), 55);
  }

  @Test
  public void badAudioLevelsAndUnknownUsers() {
    clearInvocations(listener);
    // Neither an unparsable local level nor a null map produces a callback.
    calls.onAudioLevelSend("loud");
    calls.onAudioLevelReceive(null);
    verifyNoInteractions(listener);
    // Insertion order puts the unknown zoe first, showing she is skipped without stopping the
    // entries after her.
    LinkedHashMap<String, String> levels = new LinkedHashMap<>();
    levels.put("zoe", "10");
    levels.put("bob", "quiet");
    levels.put("carol", "20");
    calls.onAudioLevelReceive(levels);
    // An unparsable remote level is reported as 0, while an unparsable local level is dropped.
    verify(listener).onAudioVolume(user("bob"), 0);
    verify(listener).onAudioVolume(user("carol"), 20);
  }
}
