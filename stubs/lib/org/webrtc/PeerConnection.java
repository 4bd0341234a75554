/*
 * Stand-in for WebRTC's org.webrtc.PeerConnection: org.webrtc:google-webrtc is not served here and
 * the served io.getstream:stream-webrtc-android needs its native library, which cannot load on the
 * JVM. A plain media engine without media, driving its observers as a real connection does:
 * createOffer makes an SDP from the added tracks (one bundled media section each); once the local
 * description is set it gathers one host candidate on the loopback address; once both descriptions
 * are set and a remote candidate is known (added, or in the remote SDP) ICE and the connection go
 * to CONNECTED. No STUN/TURN server is contacted and no media flows, so the stats show zero
 * traffic. Callbacks run on the factory's signalling thread.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class PeerConnection {

    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onIceConnectionChange(IceConnectionState newState);

        void onConnectionChange(PeerConnectionState newState);

        // The library's other callbacks; this engine has no signalling changes, data channels or
        // streams of its own to report, so it never calls them.
        void onSignalingChange(SignalingState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();
    }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    /**
     * The library's IceConnectionState and PeerConnectionState also have states such as NEW,
     * DISCONNECTED, FAILED and CLOSED; this engine only ever reports the ones kept here, so no
     * failure or disconnect reaches an observer.
     */
    public enum IceConnectionState { CHECKING, CONNECTED }

    public enum PeerConnectionState { CONNECTING, CONNECTED }

    public enum TcpCandidatePolicy { DISABLED }

    public enum BundlePolicy { MAXBUNDLE }

    public enum RtcpMuxPolicy { REQUIRE }

    public enum ContinualGatheringPolicy { GATHER_CONTINUALLY }

    public enum KeyType { ECDSA }

    public enum SdpSemantics { UNIFIED_PLAN }

    public static class IceServer {
        final String url;
        final String username;
        final String password;

        private IceServer(String url, String username, String password) {
            this.url = url;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) {
            return new Builder(url);
        }

        public static class Builder {
            private final String url;
            private String username = "";
            private String password = "";

            private Builder(String url) {
                this.url = url;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(url, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy;
        public BundlePolicy bundlePolicy;
        public RtcpMuxPolicy rtcpMuxPolicy;
        public ContinualGatheringPolicy continualGatheringPolicy;
        public KeyType keyType;
        public boolean enableDtlsSrtp;
        public SdpSemantics sdpSemantics;

        /**
         * The library's constructor fills each policy field with a default; here every field but
         * the server list stays null or false, and the engine reads none of these settings.
         */
        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private static final String TAG = "PeerConnection";
    private static final Random RANDOM = new Random();

    private final PeerConnectionFactory factory;
    private final Observer observer;
    private final List<RtpTransceiver> transceivers = new CopyOnWriteArrayList<>();
    private final List<String> localCandidates = new CopyOnWriteArrayList<>();
    private final List<String> remoteCandidates = new CopyOnWriteArrayList<>();
    private final long sessionId = Math.abs(RANDOM.nextLong());
    private final String iceUfrag = randomString(4);
    private final String icePwd = randomString(24);
    private final String cname = randomString(16);
    private final String fingerprint = randomFingerprint();
    private final int localPort = 50000 + RANDOM.nextInt(10000);
    private volatile SessionDescription localDescription;
    private volatile SessionDescription remoteDescription;
    private volatile boolean connected;
    private volatile boolean disposed;

    PeerConnection(PeerConnectionFactory factory, Observer observer) {
        this.factory = factory;
        this.observer = observer;
    }

    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        if (disposed) {
            throw new IllegalStateException("PeerConnection has been disposed.");
        }
        // The mid is fixed at once from the transceiver's position ("0", then "1", and so on),
        // whereas in the library a transceiver's mid stays null until a description has been
        // applied.
        String mid = String.valueOf(transceivers.size());
        MediaStreamTrack remoteTrack = track instanceof VideoTrack
                ? new VideoTrack("remote-video-" + mid) : new AudioTrack("remote-audio-" + mid);
        RtpSender sender = new RtpSender(track, new ArrayList<>(streamIds));
        transceivers.add(new RtpTransceiver(sender, new RtpReceiver(remoteTrack), mid, 1 + RANDOM.nextInt(Integer.MAX_VALUE - 1)));
        return sender;
    }

    public List<RtpSender> getSenders() {
        List<RtpSender> senders = new ArrayList<>();
        for (RtpTransceiver transceiver : transceivers) {
            senders.add(transceiver.getSender());
        }
        return senders;
    }

    public List<RtpTransceiver> getTransceivers() {
        return new ArrayList<>(transceivers);
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /**
     * The constraints are ignored, unlike the library, where offer constraints shape the SDP;
     * onCreateFailure is never called, and each call builds a new SDP from the tracks added so
     * far.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, offer())));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            if (sdp == null) {
                sdpObserver.onSetFailure("SessionDescription is NULL.");
                return;
            }
            localDescription = sdp;
            sdpObserver.onSetSuccess();
            gatherCandidates();
            connectIfReady();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            if (sdp == null) {
                sdpObserver.onSetFailure("SessionDescription is NULL.");
                return;
            }
            // Only a missing local description counts as a wrong state here; the library checks
            // the full signalling state and also rejects SDP it cannot parse, which this engine
            // never does.
            if (sdp.type == SessionDescription.Type.ANSWER && localDescription == null) {
                sdpObserver.onSetFailure("Failed to set remote answer sdp: Called in wrong state: stable");
                return;
            }
            remoteDescription = sdp;
            for (String line : sdp.description.split("\r?\n")) {
                if (line.startsWith("a=candidate:")) {
                    remoteCandidates.add(line.substring(2));
                }
            }
            sdpObserver.onSetSuccess();
            connectIfReady();
        });
    }

    /** False while there is no remote description to add the candidate to. */
    public boolean addIceCandidate(IceCandidate candidate) {
        if (disposed || remoteDescription == null) {
            return false;
        }
        remoteCandidates.add(candidate.sdp);
        post(this::connectIfReady);
        return true;
    }

    public void getStats(RTCStatsCollectorCallback callback) {
        post(() -> callback.onStatsDelivered(standardStats()));
    }

    /** Legacy stats, of one track or (null) of the whole connection. */
    public boolean getStats(StatsObserver statsObserver, MediaStreamTrack track) {
        if (disposed) {
            return false;
        }
        post(() -> statsObserver.onComplete(legacyStats(track)));
        return true;
    }

    /**
     * Only sets a flag, so callbacks already posted are dropped and addTrack, addIceCandidate and
     * legacy getStats refuse; the library's dispose closes the connection and frees its native
     * object, after which the object must not be used at all.
     */
    public void dispose() {
        disposed = true;
    }

    private void post(Runnable task) {
        factory.post(() -> {
            if (!disposed) {
                task.run();
            }
        });
    }

    private String offer() {
        StringBuilder sdp = new StringBuilder("v=0\r\n")
                .append("o=- ").append(sessionId).append(" 2 IN IP4 127.0.0.1\r\n")
                .append("s=-\r\n")
                .append("t=0 0\r\n");
        if (!transceivers.isEmpty()) {
            sdp.append("a=group:BUNDLE");
            for (RtpTransceiver transceiver : transceivers) {
                sdp.append(' ').append(transceiver.mid);
            }
            sdp.append("\r\n");
        }
        for (RtpTransceiver transceiver : transceivers) {
            MediaStreamTrack track = transceiver.getSender().track();
            boolean video = track instanceof VideoTrack;
            String payload = video ? "96" : "111";
            sdp.append("m=").append(track.kind()).append(" 9 UDP/TLS/RTP/SAVPF ").append(payload).append("\r\n")
                    .append("c=IN IP4 0.0.0.0\r\n")
                    .append("a=ice-ufrag:").append(iceUfrag).append("\r\n")
                    .append("a=ice-pwd:").append(icePwd).append("\r\n")
                    .append("a=ice-options:trickle\r\n")
                    .append("a=fingerprint:sha-256 ").append(fingerprint).append("\r\n")
                    .append("a=setup:actpass\r\n")
                    .append("a=mid:").append(transceiver.mid).append("\r\n")
                    .append("a=sendrecv\r\n");
            for (String streamId : transceiver.getSender().streamIds) {
                sdp.append("a=msid:").append(streamId).append(' ').append(track.id()).append("\r\n");
            }
            sdp.append("a=rtcp-mux\r\n")
                    .append("a=rtpmap:").append(payload).append(video ? " VP8/90000" : " opus/48000/2").append("\r\n")
                    .append("a=ssrc:").append(transceiver.ssrc).append(" cname:").append(cname).append("\r\n");
        }
        return sdp.toString();
    }

    /** All sections are bundled, so one host candidate on the first one serves them all. */
    private void gatherCandidates() {
        // The library gathers candidates for each network interface and from STUN/TURN servers and
        // reports gathering-state changes; here one loopback candidate is made, once.
        if (!localCandidates.isEmpty() || transceivers.isEmpty()) {
            return;
        }
        String candidate = "candidate:1 1 udp 2122260223 127.0.0.1 " + localPort
                + " typ host generation 0 ufrag " + iceUfrag + " network-id 1";
        localCandidates.add(candidate);
        Logging.d(TAG, "local candidate " + candidate);
        observer.onIceCandidate(new IceCandidate(transceivers.get(0).mid, 0, candidate));
    }

    private void connectIfReady() {
        if (connected || localDescription == null || remoteDescription == null
                || localCandidates.isEmpty() || remoteCandidates.isEmpty()) {
            return;
        }
        connected = true;
        Logging.d(TAG, "ICE checking, then connected");
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        observer.onConnectionChange(PeerConnectionState.CONNECTING);
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        observer.onConnectionChange(PeerConnectionState.CONNECTED);
    }

    /**
     * The library's report has many more entries (codecs, certificates, local and remote
     * candidates, media sources); only a candidate pair, the transport and per-transceiver RTP
     * entries are made here, all with zero counters.
     */
    private RTCStatsReport standardStats() {
        long now = System.currentTimeMillis() * 1000;
        Map<String, RTCStats> stats = new LinkedHashMap<>();
        String pairId = null;
        if (!localCandidates.isEmpty() && !remoteCandidates.isEmpty()) {
            pairId = "CP" + iceUfrag;
            Map<String, Object> pair = new LinkedHashMap<>();
            pair.put("state", connected ? "succeeded" : "in-progress");
            pair.put("nominated", connected);
            pair.put("localAddress", "127.0.0.1:" + localPort);
            pair.put("remoteAddress", address(remoteCandidates.get(0)));
            pair.put("bytesSent", 0L);
            pair.put("bytesReceived", 0L);
            stats.put(pairId, new RTCStats(now, "candidate-pair", pairId, pair));
        }
        Map<String, Object> transport = new LinkedHashMap<>();
        transport.put("dtlsState", connected ? "connected" : "new");
        if (connected) {
            transport.put("selectedCandidatePairId", pairId);
        }
        stats.put("T01", new RTCStats(now, "transport", "T01", transport));
        for (RtpTransceiver transceiver : transceivers) {
            MediaStreamTrack sent = transceiver.getSender().track();
            Map<String, Object> outbound = new LinkedHashMap<>();
            outbound.put("kind", sent.kind());
            outbound.put("mid", transceiver.mid);
            outbound.put("ssrc", transceiver.ssrc);
            outbound.put("packetsSent", 0L);
            outbound.put("bytesSent", 0L);
            stats.put("OT" + transceiver.ssrc, new RTCStats(now, "outbound-rtp", "OT" + transceiver.ssrc, outbound));
            Map<String, Object> inbound = new LinkedHashMap<>();
            inbound.put("kind", sent.kind());
            inbound.put("mid", transceiver.mid);
            inbound.put("trackIdentifier", transceiver.getReceiver().track().id());
            inbound.put("packetsReceived", 0L);
            inbound.put("bytesReceived", 0L);
            stats.put("IT" + transceiver.mid, new RTCStats(now, "inbound-rtp", "IT" + transceiver.mid, inbound));
        }
        return new RTCStatsReport(Collections.unmodifiableMap(stats));
    }

    /**
     * The library fills these legacy reports from live counters and adds more report types; every
     * counter here is the string "0".
     */
    private StatsReport[] legacyStats(MediaStreamTrack only) {
        double now = System.currentTimeMillis();
        List<StatsReport> reports = new ArrayList<>();
        boolean hasVideo = false;
        for (RtpTransceiver transceiver : transceivers) {
            MediaStreamTrack sent = transceiver.getSender().track();
            MediaStreamTrack received = transceiver.getReceiver().track();
            boolean video = sent instanceof VideoTrack;
            hasVideo |= video;
            if (only == null || only == sent) {
                List<StatsReport.Value> values = new ArrayList<>();
                values.add(new StatsReport.Value("googTrackId", sent.id()));
                values.add(new StatsReport.Value("mediaType", sent.kind()));
                values.add(new StatsReport.Value("bytesSent", "0"));
                if (video) {
                    values.add(new StatsReport.Value("googFrameRateSent", "0"));
                }
                reports.add(new StatsReport("ssrc_" + transceiver.ssrc + "_send", "ssrc", now,
                        values.toArray(new StatsReport.Value[0])));
            }
            if (only == null || only == received) {
                reports.add(new StatsReport("ssrc_" + transceiver.mid + "_recv", "ssrc", now, new StatsReport.Value[]{
                        new StatsReport.Value("googTrackId", received.id()),
                        new StatsReport.Value("mediaType", received.kind()),
                        new StatsReport.Value("bytesReceived", "0")}));
            }
        }
        if (only == null && hasVideo) {
            reports.add(new StatsReport("bweforvideo", "VideoBwe", now, new StatsReport.Value[]{
                    new StatsReport.Value("googAvailableSendBandwidth", "0"),
                    new StatsReport.Value("googTargetEncBitrate", "0"),
                    new StatsReport.Value("googActualEncBitrate", "0")}));
        }
        if (only == null && !localCandidates.isEmpty() && !remoteCandidates.isEmpty()) {
            reports.add(new StatsReport("Conn-" + transceivers.get(0).mid + "-1-0", "googCandidatePair", now,
                    new StatsReport.Value[]{
                            new StatsReport.Value("googActiveConnection", String.valueOf(connected)),
                            new StatsReport.Value("googLocalAddress", "127.0.0.1:" + localPort),
                            new StatsReport.Value("googRemoteAddress", address(remoteCandidates.get(0))),
                            new StatsReport.Value("googTransportType", "udp")}));
        }
        return reports.toArray(new StatsReport[0]);
    }

    /** "candidate:foundation component protocol priority address port typ ..." gives "address:port". */
    private static String address(String candidate) {
        String[] fields = candidate.split(" ");
        return fields.length > 5 ? fields[4] + ":" + fields[5] : "";
    }

    private static String randomString(int length) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuilder out = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            out.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return out.toString();
    }

    private static String randomFingerprint() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            out.append(i == 0 ? "" : ":").append(String.format("%02X", RANDOM.nextInt(256)));
        }
        return out.toString();
    }
}
