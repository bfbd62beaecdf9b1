package com.drataro.sdk;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.drataro.sdk.common.util.CLog;
import com.drataro.sdk.common.util.PMSPopupUtil;
import com.drataro.sdk.common.util.PMSUtil;
import com.drataro.sdk.common.util.Prefs;
import com.drataro.sdk.common.util.StringUtil;
import com.drataro.sdk.push.PushReceiver;

import java.io.Serializable;

/**
 * <pre>
 * 용도 - 팝업 PMS 라이브러리 사용을 위한 공통 API class
 * </pre>
 */
public class PMSPopup implements IPMSConsts, Serializable {
    /**
     * Fixed version for Java serialization.
     */
    private static final long serialVersionUID = 1L;

    private static PMSPopup instance = null;

    /**
     * These statics are overwritten by every four-argument getInstance call, but InitSetting reads
     * them only when the instance is first created.
     */
    private static Boolean mPopupState = false;
    private static String mstrPackName = "";
    private static String mstrTitleName = "";

    public PMSPopupUtil mPmsPopUtil = null;

    /**
     * <pre>
     * PMSPopup 의 singleton 객체
     *
     * 패키지 이름, 기본 팝업 사용 여부, 타이틀 명을 저장한 뒤 객체를 얻는다.
     * ex - PMSPopup.getInstance(this, "packageName", true, "타이틀 명");
     * </pre>
     *
     * @return instance
     */
    public static PMSPopup getInstance(final Context context, final String packName, final Boolean popupState, final String titleName) {
        // The assignments come before the null check, so they are already in place when the
        // constructor runs InitSetting.
        mPopupState		= popupState;
        mstrPackName 	= packName;
        mstrTitleName	= titleName;

        if (instance == null) {
            instance = new PMSPopup(context);
        }
        return instance;
    }

    /**
     * <pre>
     * Application레벨의 instance
     *
     * setDefaultPopup()을 쓰면 기본값으로 설정되어 집니다.
     * 설정 값으로 만들고 싶으면 하기 set 설정 값들을 쓰면 됩니다.
     * (setPopUpBackColor, setTopLayoutFlag, setTopTitleType, ...)
     * </pre>
     *
     * @return instance
     */
    public static PMSPopup getInstance(final Context context) {
        // Does not touch the stored package, state or title; if this creates the instance, the
        // defaults from the field initializers apply.
        if (instance == null) {
            instance = new PMSPopup(context);
        }
        return instance;
    }

    /**
     * 팝업 유틸 생성 및 초기 설정. 팝업 상태가 true 이면 기본 팝업 설정을 적용합니다.
     *
     * @param context
     */
    private void InitSetting(final Context context) {
        // Order matters: the utility must exist and receive the context before the package name is
        // set.
        mPmsPopUtil = new PMSPopupUtil();		// 객체 생성
        mPmsPopUtil.setParmSetting(context);		// 파라미터 설정
        mPmsPopUtil.setPackageName(mstrPackName);	// 패키지 이름 설정

        // With the popup state true, the XML-and-default flag is set to false and the built-in
        // default layout is applied.
        if(mPopupState)
        {
            // Passes the negation of mPopupState, which is false inside this branch.
            setXmlAndDefaultFlag(!mPopupState);
            setDefaultPopup();
        }
    }

    /**
     * 팝업 생성자
     *
     * @param context
     */
    public PMSPopup(final Context context) {
        // All setters delegate to mPmsPopUtil, which is created here.
        InitSetting(context);
    }

    // Setter - 팝업전체 영역에 대한 설정 부분
    /**
     * 팝업 전체 배경색상 설정
     *
     * @param R : R 값
     * @param G : G 값
     * @param B : B 값
     * @param Alpha : Alpha 값
     */
    public void setPopUpBackColor(final int R, final int G, final int B, final int Alpha) {
        mPmsPopUtil.setPopUpBackColor(R, G, B, Alpha);
    }

    /**
     * 팝업 전체 배경이미지 지정
     *
     * @param popupBackImgResource
     */
    public void setPopupBackImgResource(final String popupBackImgResource) {
        mPmsPopUtil.setPopupBackImgResource(popupBackImgResource);
    }

    // Setter - 탑 영역에 대한 설정 부분
    /**
     * 팝업 상단 영역 Flag
     *
     * @param topLayoutFlag True : 상단영역 표시<br>False : 상단영역 숨김
     */
    public void setTopLayoutFlag(final Boolean topLayoutFlag) {
        mPmsPopUtil.setTopLayoutFlag(topLayoutFlag);
    }

    /**
     * 팝업 상단 영역 배경색상 설정
     *
     * @param R : R 값
     * @param G : G 값
     * @param B : B 값
     * @param Alpha : Alpha 값
     */
    public void setTopBackColor(final int R, final int G, final int B, final int Alpha) {
        mPmsPopUtil.setTopBackColor(R, G, B, Alpha);
    }

    /**
     * 팝업 상단 영역 배경이미지 지정
     *
     * @param topBackImgResource
     */
    public void setTopBackImgResource(final String topBackImgResource) {
        mPmsPopUtil.setTopBackImgResource(topBackImgResource);
    }

    /**
     * 팝업 상단 제목 표시 타입 설정
     *
     * @param topTitleType text : 문자열 표시
     */
    public void setTopTitleType(final String topTitleType) {
        mPmsPopUtil.setTopTitleType(topTitleType);
    }

    /**
     * 팝업 상단 제목표시 이미지 지정
     *
     * @param topTitleImgResource
     */
    public void setTopTitleImgResource(final String topTitleImgResource) {
        mPmsPopUtil.setTopTitleImgResource(topTitleImgResource);
    }

    /**
     * 팝업 상단 제목표시 문자열 지정
     *
     * @param topTitleName
     */
    public void setTopTitleName(final String topTitleName) {
        mPmsPopUtil.setTopTitleName(topTitleName);
    }

    /**
     * 상단 문자열 색상 설정
     *
     * @param R : R 값
     * @param G : G 값
     * @param B : B 값
     */
    public void setTopTitleTextColor(final int R, final int G, final int B) {
        mPmsPopUtil.setTopTitleTextColor(R, G, B);
    }

    /**
     * 상단 문자열 크기 설정
     *
     * @param topTitleTextSize
     */
    public void setTopTitleTextSize(final int topTitleTextSize) {
        mPmsPopUtil.setTopTitleTextSize(topTitleTextSize);
    }

    // Setter - 본문 영역에 대한 설정 부분
    /**
     * 팝업 중단 영역 배경색상 설정
     *
     * @param R : R 값
     * @param G : G 값
     * @param B : B 값
     * @param Alpha : Alpha 값
     */
    public void setContentBackColor(final int R, final int G, final int B,
                                    final int Alpha) {
        mPmsPopUtil.setContentBackColor(R, G, B, Alpha);
    }

    /**
     * 팝업 중단 영역 배경이미지 지정
     *
     * @param contentBackImgResource
     */
    public void setContentBackImgResource(final String contentBackImgResource) {
        mPmsPopUtil.setContentBackImgResource(contentBackImgResource);
    }

    /**
     * 중단 문자열 색상 설정
     *
     * @param R : R 값
     * @param G : G 값
     * @param B : B 값
     */
    public void setContentTextColor(final int R, final int G, final int B) {
        mPmsPopUtil.setContentTextColor(R, G, B);
    }

    /**
     * 중단 문자열 크기 설정
     *
     * @param contentTextSize
     */
    public void setContentTextSize(final int contentTextSize) {
        mPmsPopUtil.setContentTextSize(contentTextSize);
    }

    // Setter - 하단 영역에 대한 설정 부분
    /**
     * 팝업 하단 영역 배경이미지 지정
     *
     * @param bottomBackImgResource
     */
    public void setBottomBackImgResource(final String bottomBackImgResource) {
        mPmsPopUtil.setBottomBackImgResource(bottomBackImgResource);
    }

    /**
     * 팝업 하단 영역 배경색상 설정
     *
     * @param R : R 값
     * @param G : G 값
     * @param B : B 값
     * @param Alpha : Alpha 값
     */
    public void setBottomBackColor(final int R, final int G, final int B, final int Alpha) {
        mPmsPopUtil.setBottomBackColor(R, G, B, Alpha);
    }

    /**
     * 하단 Text 영역 버튼의 갯수
     *
     * @param bottomTextBtnCount 버튼 영역 갯수
     */
    public void setBottomTextBtnCount(final int bottomTextBtnCount) {
        mPmsPopUtil.setBottomTextBtnCount(bottomTextBtnCount);
    }

    /**
     * 하단 Rich 영역 버튼의 갯수
     *
     * @param bottomRichBtnCount 버튼 영역 갯수
     */
    public void setBottomRichBtnCount(final int bottomRichBtnCount) {
        mPmsPopUtil.setBottomRichBtnCount(bottomRichBtnCount);
    }

    /**
     * 팝업 하단 버튼 이미지 지정<br>
     * 각 버튼의 이미지를 지정함(1개면 1개, 2개면 2개)
     *
     * @param netBottomBtnImgeResources
     */
    public void setBottomBtnImageResource(final String... netBottomBtnImgeResources)
    {
        mPmsPopUtil.setBottomBtnImageResource(netBottomBtnImgeResources);
    }

    /**
     * 팝업 하단 버튼 Text 표시 여부
     *
     * @param bottomBtnTextFlag true : 버튼 Text 표시<br>
     *            false : 버튼 Text 숨김
     */
    public void setBottomTextViewFlag(final Boolean bottomBtnTextFlag) {
        mPmsPopUtil.setBottomTextViewFlag(bottomBtnTextFlag);
    }

    /**
     * 각 버튼의 텍스트를 지정함(1개면 1개, 2개면 2개)
     *
     * @param bottomBtnTextName
     */
    public void setBottomBtnTextName(final String... bottomBtnTextName) {
        mPmsPopUtil.setBottomBtnTextName(bottomBtnTextName);
    }

    /**
     * 팝업 버튼 문자열 색상 설정
     *
     * @param R : R 값
     * @param G : G 값
     * @param B : B 값
     */
    public void setBottomBtnTextColor(final int R, final int G, final int B) {
        mPmsPopUtil.setBottomBtnTextColor(R, G, B);
    }

    /**
     * 팝업 버튼 문자열 크기
     *
     * @param bottomBtnTextSize
     */
    public void setBottomBtnTextSize(final int bottomBtnTextSize) {
        mPmsPopUtil.setBottomBtnTextSize(bottomBtnTextSize);
    }

    // Listener
    /**
     * 하단 Text 버튼 Click Listener 등록
     *
     * @param btnListeners
     */
    public void setTextBottomBtnClickListener(final PMSPopupUtil.btnEventListener... btnListeners) {
        mPmsPopUtil.setTextBottomBtnClickListener(btnListeners);
    }

    /**
     * 하단 Rich 버튼 Click Listener 등록
     *
     * @param btnListeners
     */
    public void setRichBottomBtnClickListener(final PMSPopupUtil.btnEventListener... btnListeners) {
        mPmsPopUtil.setRichBottomBtnClickListener(btnListeners);
    }

    /**
     * TextView type의 Layout XML 설정
     *
     * @param textLayoutXMLId
     */
    public void setLayoutXMLTextResId(final String textLayoutXMLId) {
        mPmsPopUtil.setLayoutXMLTextResId(textLayoutXMLId);
    }

    /**
     * Rich type의 Layout XML 설정
     *
     * @param richLayoutXMLId
     */
    public void setLayoutXMLRichResId(final String richLayoutXMLId) {
        mPmsPopUtil.setLayoutXMLRichResId(richLayoutXMLId);
    }

    /**
     * 사용할 TextType xml문서의 버튼명 설정
     *
     * @param textBtnId
     */
    public void setXMLTextButtonType(final String... textBtnId) {
        mPmsPopUtil.setXMLTextButtonType(textBtnId);
    }

    /**
     * 사용할 TextType xml문서의 버튼 tagName 설정
     *
     * @param textBtnTagName
     */
    public void setXMLTextButtonTagName(final String... textBtnTagName) {
        mPmsPopUtil.setXMLTextButtonTagName(textBtnTagName);
    }

    /**
     * 사용할 RichType xml문서의 버튼명 설정
     *
     * @param richBtnId
     */
    public void setXMLRichButtonType(final String... richBtnId) {
        mPmsPopUtil.setXMLRichButtonType(richBtnId);
    }

    /**
     * 사용할 RichType xml문서의 버튼 tagName 설정
     *
     * @param richBtnTagName
     */
    public void setXMLRichButtonTagName(final String... richBtnTagName) {
        mPmsPopUtil.setXMLRichButtonTagName(richBtnTagName);
    }

    /**
     * 자신이 설정한 Layout을 사용할지, 기본 Layout을 사용할지 결정함
     *
     * @param flag XmlAndDefaultFlag
     */
    public void setXmlAndDefaultFlag(final Boolean flag) {
        mPmsPopUtil.setXmlAndDefaultFlag(flag);
    }

    // 기타
    /**
     * 팝업이 표시된 activity 얻기
     */
    public Activity getActivity() {
        return mPmsPopUtil.getActivity();
    }

    /**
     * 모든 속성에 대한 Setting을 실제 팝업에 적용하기 위해 commit 함 <br>
     * Setting을 먼저 전부하고 마지막에 실제 팝업에 적용하고 싶을때 호출함
     */
    public void commit() {
        // The setters only stage values; the popup uses them after commit saves them.
        mPmsPopUtil.saveMapData();
    }

    /**
     * 권장 함수
     * 기본 환경에 따른 setting 제공
     */
    public void setDefaultPopup() {
        // Grey background with alpha 200 of 255, white title and body text.
        this.setPopUpBackColor(128, 128, 128, 200);

        this.setTopLayoutFlag(true);
        this.setTopTitleType("text");
        this.setTopTitleTextColor(255, 255, 255);
        this.setTopTitleName(mstrTitleName);

        this.setContentTextColor(255, 255, 255);

        // Two text buttons ("close", "details") and one rich button; the names and listeners match
        // this count in order.
        this.setBottomTextBtnCount(2);
        this.setBottomRichBtnCount(1);
        this.setBottomTextViewFlag(false);
        setBottomBtnTextName("닫기", "자세히 보기");

        // The first text button and the single rich button both close; the second opens the
        // notification receiver.
        this.setTextBottomBtnClickListener(closeBtnEvent, detailBtnEvent);
        this.setRichBottomBtnClickListener(closeBtnEvent);

        // Commit comes last, so every value above is saved together.
        commit();
    }

    //닫기 버튼
    private final PMSPopupUtil.btnEventListener closeBtnEvent = new PMSPopupUtil.btnEventListener() {
        private static final long serialVersionUID = 1L;

        @Override
        public void onClick() {
            // Finishes the activity that is showing the popup.
            getActivity().finish();
        }
    };

    //자세히보기 버튼
    private final PMSPopupUtil.btnEventListener detailBtnEvent = new PMSPopupUtil.btnEventListener() {
        private static final long serialVersionUID = 1L;

        @Override
        public void onClick() {
            // The broadcast goes out before the activity finishes, because it reads extras from
            // the activity's intent.
            startNotiReceiver();
            getActivity().finish();
        }
    };

    public void startNotiReceiver() {

        CLog.d(String.format("msgId:%s", mPmsPopUtil.getMsgId()));

        // Preferences are read through the popup activity's context.
        final Prefs preference = new Prefs(getActivity());
        // The message ID is recorded in "read_list" before any broadcast is sent.
        PMSUtil.arrayToPrefs(getActivity(), "read_list", PMSUtil.getReadParam(mPmsPopUtil.getMsgId()));

        final String noti_receiver_class = preference
                .getString("noti_receiver_class");
        final String noti_receiver = preference.getString("noti_receiver");

        Intent r = null;
        // With a receiver class set, the broadcast is explicit to that class; an unknown class
        // name falls through to the implicit form below.
        if (noti_receiver_class != null) {
            try {
                Class<?> cls = Class.forName(noti_receiver_class);
                r = new Intent(getActivity().getApplicationContext(), cls)
                        .putExtras(getActivity().getIntent().getExtras());
                // An unset action falls back to "com.drataro.sdk.notification".
                r.setAction(StringUtil.isEmpty(noti_receiver) ? "com.drataro.sdk.notification"
                        : noti_receiver);
            } catch (ClassNotFoundException e) {
                CLog.e(e.getMessage());
            }
        }

        // Implicit broadcast by action only, used when there is no class or it could not be
        // loaded.
        if (r == null) {
            CLog.d("innerIntent == null");
            r = new Intent(StringUtil.isEmpty(noti_receiver) ? "com.drataro.sdk.notification"
                    : noti_receiver).putExtras(getActivity().getIntent()
                    .getExtras());
        }

        r.putExtras(getActivity().getIntent().getExtras());
        getActivity().sendBroadcast(r);

        // Cancels the notification with this fixed ID, so only a notification posted under the
        // same ID is removed.
        hideNotification(getActivity());
    }

    private void hideNotification(final Context context) {
        final NotificationManager mNM = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mNM.cancel(PushReceiver.NOTIFICATION_ID);
    }


}
/* END OF FILE */
