/*
 * Static store shared across the process, read and written through plain getters and setters
 * without synchronization. It holds the user, account, login status, unread flag, avatar,
 * industry, position and province lists, zn list and withdraw data. The lookups walk the cached
 * industry list: getmZn finds an industry by code, getPIndustryCode finds a small industry's
 * parent code, and getSMallIndustry flattens every small industry into a list filled once. clear
 * resets only the user and the three code lists.
 */
package com.calrero.godten.app;

import com.calrero.godten.modle.CodePo;
import com.calrero.godten.modle.HunterUserPo;
import com.calrero.godten.modle.IndustyPo;
import com.calrero.godten.modle.ProvincesCodePo;
import com.calrero.godten.modle.WithDrawPo;
import com.calrero.godten.modle.ZnPo;
import com.calrero.swift.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 简易数据缓存模型
 */
public class DataCache {

    private static HunterUserPo user;

    private static List<IndustyPo> mIndustry;

    private static List<CodePo> mPosition;

    private static List<ProvincesCodePo> mProvinces;

    private static String account;

    /**
     * Starts at 1 and is not reset by clear.
     */
    private static int loginStatus = 1;

    private static boolean hasUnreadMsg = false;
    private static String userhLogo;
    private static List<ZnPo> zns;
    private static WithDrawPo withDrawPo;

    public static String getUserhLogo() {
        return userhLogo;
    }

    public static void setUserhLogo(String userhLogo) {
        DataCache.userhLogo = userhLogo;
    }

    public static boolean isHasUnreadMsg() {
        return hasUnreadMsg;
    }

    public static void setHasUnreadMsg(boolean hasUnreadMsg) {
        DataCache.hasUnreadMsg = hasUnreadMsg;
    }

    public static int getLoginStatus() {
        return loginStatus;
    }

    public static void setLoginStatus(int loginStatus) {
        DataCache.loginStatus = loginStatus;
    }

    public static List<ZnPo> getZns() {
        return zns;
    }

    public static void setZns(List<ZnPo> zns) {
        DataCache.zns = zns;
    }

    public static List<IndustyPo> getmIndustry() {
        return mIndustry;
    }

    public static void setmIndustry(List<IndustyPo> mIndustry) {
        DataCache.mIndustry = mIndustry;
    }

    /**
     * Returns the job title list of the first industry whose code matches. It returns null when
     * the cache is null or empty or when nothing matches.
     */
    public static List<ZnPo> getmZn(String code) {
        List<ZnPo> znspo = null;

        if (mIndustry != null && mIndustry.size() > 0) {
            for (IndustyPo indutry : mIndustry) {
                if (indutry.getCode().equals(code)) {
                    znspo = indutry.getJobTitleNewList();
                    return znspo;
                }
            }
        }
        return znspo;
    }

    /**
     * Filled on the first non-empty getSMallIndustry call. clear leaves it untouched.
     */
    private static final List<CodePo> smallmIndustry = new ArrayList<CodePo>();

    public static WithDrawPo getWithDrawPo() {
        return withDrawPo;
    }

    public static void setWithDrawPo(WithDrawPo withDrawPo) {
        DataCache.withDrawPo = withDrawPo;
    }

    /**
     * Same effect as setmIndustry. getIndustry likewise matches getmIndustry.
     */
    public static void setIndustry(List<IndustyPo> mIndustry) {
        DataCache.mIndustry = mIndustry;
    }

    public static String getPIndustryCode(String code) {
        String pCode = null;
        // A blank code returns null without scanning. Otherwise the first matching small industry
        // in list order gives the parent code, and industries with null or empty small lists are
        // skipped.
        if (!StringUtils.isBlank(code)) {
            if (mIndustry != null && mIndustry.size() > 0) {
                for (IndustyPo indus : mIndustry) {

                    if (indus.getSmallIndustryList() != null && indus.getSmallIndustryList().size() > 0) {
                        for (CodePo p : indus.getSmallIndustryList()) {
                            if (p.getCode().equals(code)) {
                                pCode = p.getPcode();
                                return pCode;
                            }
                        }
                    }

                }
            }
        }
        return pCode;

    }

    public static List<CodePo> getSMallIndustry(List<IndustyPo> industry) {
        // Null or empty input gives null, not an empty list.
        if (industry == null || industry.size() == 0) {
            return null;
        }
        // 只在首次调用时填充，之后返回缓存的列表
        if (smallmIndustry.size() == 0) {
            // After the first fill the argument is ignored. For two industries with 3 and 4 small
            // entries the list holds 7, and later calls return those 7 whatever is passed.
            for (IndustyPo indus : industry) {
                smallmIndustry.addAll(indus.getSmallIndustryList());
            }
        }

        // Returns the shared list itself, so changes by a caller alter the cache.
        return smallmIndustry;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DataCache.account = account;
    }

    public static List<IndustyPo> getIndustry() {
        return mIndustry;
    }

    public static List<ProvincesCodePo> getmProvinces() {
        return mProvinces;
    }

    public static void setmProvinces(List<ProvincesCodePo> mProvinces) {
        DataCache.mProvinces = mProvinces;
    }

    public static HunterUserPo getUser() {
        return user;
    }

    public static void setUser(HunterUserPo user) {
        DataCache.user = user;
    }

    public static List<CodePo> getmPosition() {
        return mPosition;
    }

    public static void setmPosition(List<CodePo> mPosition) {
        DataCache.mPosition = mPosition;
    }

    public static void clear() {
        // account, login status, unread flag, avatar, zns and withdraw data are kept.
        user = null;
        mIndustry = null;

        mPosition = null;
        mProvinces = null;

    }

}
