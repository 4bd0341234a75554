package ru.garsalix.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ru.mosreg.mo112";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "store";
  public static final int VERSION_CODE = 247;
  public static final String VERSION_NAME = "4.3.2";
  public static final String APIUrl = "https://api.service.example/api/";
  public static final String DoctorCallUrl = "https://api.service.example/rpguapi/api/v2/";
  public static final String PDFUrl = "https://203.0.113.10/static";
  public static final String VideoCallUrl = "https://videochat.service.example/api/";
  public static final String VideoCallUrlHistory = "https://video-chat.demo.vendor.example:3000/api/";
  public static final String ChatBotUrl = "https://chat-api.service.example/api/v1/";
  public static final String WSChatBotBaseUrl = "wss://chat-api.service.example/ws/";
  public static final String AccidentOperatorUrl = "wss://video-chat.demo.vendor.example";
  public static final String AccidentOperatorToken = "ACCIDENT_OPERATOR_TOKEN_PLACEHOLDER";
  public static final String AccidentOperatorName = "TestVoiceCall";
  public static final String AccidentOperatorUrlPath = "/signalws/";
  public static final String SignalingUrl = "wss://videochat.service.example";
  public static final String SignalingUrlPath = "/signalws/";
  public static final String SignalingAuthToken = "SIGNALING_AUTH_TOKEN_PLACEHOLDER";
  public static final String StunServerUrl = "stun:203.0.113.20:3478";
  public static final String TurnServerUrl = "turn:203.0.113.20:3478";
  public static final String TurnServerUsername = "TURN_USERNAME_PLACEHOLDER";
  public static final String TurnServerCredential = "TURN_CREDENTIAL_PLACEHOLDER";
  public static final boolean IsPeerConnectionStatsEnabled = false;
  public static final boolean IsLogGeoChanged = false;
  public static final boolean IsESIAAuthEnabled = true;
  public static final String TermsOfUseRuUrl = "https://service.example/Terms/Terms-of-service-RU";
  public static final String TermsOfUseEnUrl = "https://service.example/Terms/Terms-of-service-ENG";
}
