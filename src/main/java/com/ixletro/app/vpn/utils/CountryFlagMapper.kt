/*
 * Maps integer country keys to flag drawable resource ids for display, falling back to a generic
 * white icon when a key has no flag. The table is filled once in the object's initializer, which
 * runs on first access to CountryFlagMapper. After that getFlagResource only reads it, so lookups
 * need no setup call.
 */
package com.ixletro.app.vpn.utils

import android.util.SparseIntArray
import com.ixletro.app.R

object CountryFlagMapper {
    /**
     * SparseIntArray holds int keys and int values without boxing. It keeps keys sorted internally
     * and finds them by binary search, so the order of the put calls below does not affect lookup.
     */
    private val flagResources = SparseIntArray()

    /**
     * Each put stores one key to drawable pair. Putting a key that is already present replaces its
     * value, so a key that appears more than once in this block keeps only the value from its last
     * put.
     */
    init {
        flagResources.put(1001, R.drawable.ic_flag_af)
        flagResources.put(1002, R.drawable.ic_flag_al)
        flagResources.put(1011, R.drawable.ic_flag_am)
        flagResources.put(1014, R.drawable.ic_flag_at)
        flagResources.put(1013, R.drawable.ic_flag_au)
        flagResources.put(1018, R.drawable.ic_flag_bd)
        flagResources.put(1021, R.drawable.ic_flag_be)
        flagResources.put(1033, R.drawable.ic_flag_bg)
        flagResources.put(1030, R.drawable.ic_flag_br)
        flagResources.put(1020, R.drawable.ic_flag_by)
        flagResources.put(1038, R.drawable.ic_flag_ca)
        flagResources.put(1206, R.drawable.ic_flag_ch)
        flagResources.put(1044, R.drawable.ic_flag_cn)
        flagResources.put(1047, R.drawable.ic_flag_co)
        flagResources.put(1057, R.drawable.ic_flag_cz)
        flagResources.put(1081, R.drawable.ic_flag_de)
        flagResources.put(1058, R.drawable.ic_flag_dk)
        flagResources.put(1061, R.drawable.ic_flag_do)
        flagResources.put(1068, R.drawable.ic_flag_ee)
        flagResources.put(1064, R.drawable.ic_flag_eg)
        flagResources.put(1199, R.drawable.ic_flag_es)
        flagResources.put(1073, R.drawable.ic_flag_fi)
        flagResources.put(1074, R.drawable.ic_flag_fr)
        flagResources.put(1084, R.drawable.ic_flag_gb)
        flagResources.put(1085, R.drawable.ic_flag_gr)
        flagResources.put(1098, R.drawable.ic_flag_hk)
        flagResources.put(1099, R.drawable.ic_flag_hu)
        flagResources.put(1102, R.drawable.ic_flag_id)
        flagResources.put(1105, R.drawable.ic_flag_ie)
        flagResources.put(1106, R.drawable.ic_flag_il)
        flagResources.put(1101, R.drawable.ic_flag_in)
        flagResources.put(1104, R.drawable.ic_flag_iq)
        flagResources.put(1103, R.drawable.ic_flag_ir)
        flagResources.put(1107, R.drawable.ic_flag_it)
        flagResources.put(1108, R.drawable.ic_flag_jm)
        flagResources.put(1110, R.drawable.ic_flag_jo)
        flagResources.put(1109, R.drawable.ic_flag_jp)
        flagResources.put(1112, R.drawable.ic_flag_ke)
        flagResources.put(1036, R.drawable.ic_flag_kh)
        flagResources.put(1114, R.drawable.ic_flag_kp)
        flagResources.put(1115, R.drawable.ic_flag_kr)
        flagResources.put(1111, R.drawable.ic_flag_kz)
        flagResources.put(1118, R.drawable.ic_flag_la)
        flagResources.put(1120, R.drawable.ic_flag_lb)
        flagResources.put(1125, R.drawable.ic_flag_lt)
        flagResources.put(1126, R.drawable.ic_flag_lu)
        flagResources.put(1119, R.drawable.ic_flag_lv)
        flagResources.put(1123, R.drawable.ic_flag_ly)
        flagResources.put(1146, R.drawable.ic_flag_ma)
        flagResources.put(1143, R.drawable.ic_flag_mc)
        flagResources.put(1002, R.drawable.ic_flag_me)
        flagResources.put(1148, R.drawable.ic_flag_mm)
        flagResources.put(1144, R.drawable.ic_flag_mn)
        flagResources.put(1127, R.drawable.ic_flag_mo)
        flagResources.put(1138, R.drawable.ic_flag_mu)
        flagResources.put(1132, R.drawable.ic_flag_mv)
        flagResources.put(1140, R.drawable.ic_flag_mx)
        flagResources.put(1131, R.drawable.ic_flag_my)
        flagResources.put(1157, R.drawable.ic_flag_ne)
        flagResources.put(1152, R.drawable.ic_flag_nl)
        flagResources.put(1162, R.drawable.ic_flag_no)
        flagResources.put(1151, R.drawable.ic_flag_np)
        flagResources.put(1166, R.drawable.ic_flag_pa)
        flagResources.put(1169, R.drawable.ic_flag_pe)
        flagResources.put(1170, R.drawable.ic_flag_ph)
        flagResources.put(1164, R.drawable.ic_flag_pk)
        flagResources.put(1173, R.drawable.ic_flag_pt)
        flagResources.put(1177, R.drawable.ic_flag_ro)
        flagResources.put(1178, R.drawable.ic_flag_ru)
        flagResources.put(1188, R.drawable.ic_flag_sa)
        flagResources.put(1195, R.drawable.ic_flag_sb)
        flagResources.put(1205, R.drawable.ic_flag_se)
        flagResources.put(1192, R.drawable.ic_flag_sg)
        flagResources.put(1196, R.drawable.ic_flag_so)
        flagResources.put(1211, R.drawable.ic_flag_th)
        flagResources.put(1217, R.drawable.ic_flag_tr)
        flagResources.put(1208, R.drawable.ic_flag_tw)
        flagResources.put(1222, R.drawable.ic_flag_ua)
        flagResources.put(1224, R.drawable.ic_flag_us)
        flagResources.put(1228, R.drawable.ic_flag_ve)
        flagResources.put(1229, R.drawable.ic_flag_vn)
        flagResources.put(1197, R.drawable.ic_flag_za)
    }

    /**
     * Returns the drawable id registered for countryCode, or R.drawable.ic_icon_white when none is
     * registered. For example, 1224 yields R.drawable.ic_flag_us, while an unlisted value such as
     * 5 yields the white icon.
     */
    fun getFlagResource(countryCode: Int): Int {
        // indexOfKey returns a negative number for a missing key. Checking it first matters
        // because get on a missing key returns 0, which is not a usable drawable id, so every path
        // here ends in a real resource.
        if (flagResources.indexOfKey(countryCode) >= 0) {
            return flagResources.get(countryCode)
        }
        // This fallback is shared by every unregistered code, so callers never handle a missing
        // flag themselves.
        return R.drawable.ic_icon_white
    }
}
