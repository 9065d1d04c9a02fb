/*
 * Carries one upload record whose column-named fields are reached in two ways: a plain getter and
 * setter per column, and named setters that write into a column under another name, such as setUrl
 * into se_dur, setHost into ip and setDeviceId into UUID. Some columns have more than one writer,
 * so the last call wins: setKind and setCode both write se_code, setTimestamp writes se_vt and vt,
 * and setTime rewrites only vt. Only setName, setCategory and setAppId return this, so chaining
 * works only among those three.
 */
package com.calbedor.tasdk.entity;

/**
 * 一条上报记录。字段名即 TASDKData 的列名，也是上报 JSON 的键；语义 setter 写入对应的列，
 * 没有列的值放在 transient 字段里，不入库也不上报
 */
public class Event {
    /**
     * id is a primitive int and reads 0 until setId is called.
     */
    private int id;
    private String ak, av, an, bid, channel, country, carrier, dm, dur, e_key;
    private String e_type, ip, jb, lat, lng, lang, mpId, nt, os, ov;
    private String pv, refer, sv, sh, sw, se_vt, se_no, se_dur, se_name, se_code;
    private String se_ac, se_pt, se_ot, se_oid, se_osn, se_oids, se_cid, se_csn, se_sw, se_oam;
    private String se_ono, se_pp, se_su, se_ex, se_soid, se_aoid, se_ost, tz, uid, UUID;
    private String vt;
    private transient String sessionId, pageUrl, referrer, sourceName, level, status, targetName, brand, platform, ua, imei, mac;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getAk() { return ak; }
    public void setAk(String ak) { this.ak = ak; }
    /**
     * setAppVersion also writes av.
     */
    public String getAv() { return av; }
    public void setAv(String av) { this.av = av; }
    /**
     * setAppName also writes an.
     */
    public String getAn() { return an; }
    public void setAn(String an) { this.an = an; }
    /**
     * setPackageName also writes bid.
     */
    public String getBid() { return bid; }
    public void setBid(String bid) { this.bid = bid; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getCarrier() { return carrier; }
    public void setCarrier(String carrier) { this.carrier = carrier; }
    /**
     * setModel also writes dm.
     */
    public String getDm() { return dm; }
    public void setDm(String dm) { this.dm = dm; }
    public String getDur() { return dur; }
    public void setDur(String dur) { this.dur = dur; }
    /**
     * getEKey and setEKey drop the underscore of e_key; getName and setName reach the same field.
     */
    public String getEKey() { return e_key; }
    public void setEKey(String e_key) { this.e_key = e_key; }
    /**
     * setCategory also writes e_type.
     */
    public String getEType() { return e_type; }
    public void setEType(String e_type) { this.e_type = e_type; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public String getJb() { return jb; }
    public void setJb(String jb) { this.jb = jb; }
    public String getLat() { return lat; }
    public void setLat(String lat) { this.lat = lat; }
    public String getLng() { return lng; }
    public void setLng(String lng) { this.lng = lng; }
    public String getLang() { return lang; }
    public void setLang(String lang) { this.lang = lang; }
    /**
     * setAppId also writes mpId.
     */
    public String getMpId() { return mpId; }
    public void setMpId(String mpId) { this.mpId = mpId; }
    /**
     * setNetworkType also writes nt.
     */
    public String getNt() { return nt; }
    public void setNt(String nt) { this.nt = nt; }
    public String getOs() { return os; }
    public void setOs(String os) { this.os = os; }
    public String getOv() { return ov; }
    public void setOv(String ov) { this.ov = ov; }
    /**
     * setSessionToken also writes pv.
     */
    public String getPv() { return pv; }
    public void setPv(String pv) { this.pv = pv; }
    /**
     * setPreviousSource and getPreviousSource reach refer as well.
     */
    public String getRefer() { return refer; }
    public void setRefer(String refer) { this.refer = refer; }
    public String getSv() { return sv; }
    public void setSv(String sv) { this.sv = sv; }
    /**
     * setScreen writes sh and setResolution writes sw.
     */
    public String getSh() { return sh; }
    public void setSh(String sh) { this.sh = sh; }
    public String getSw() { return sw; }
    public void setSw(String sw) { this.sw = sw; }
    /**
     * setTimestamp writes se_vt together with vt.
     */
    public String getSeVt() { return se_vt; }
    public void setSeVt(String se_vt) { this.se_vt = se_vt; }
    /**
     * setPageIndex writes se_no.
     */
    public String getSeNo() { return se_no; }
    public void setSeNo(String se_no) { this.se_no = se_no; }
    /**
     * setUrl writes se_dur, so a value passed as a URL reads back from getSeDur.
     */
    public String getSeDur() { return se_dur; }
    public void setSeDur(String se_dur) { this.se_dur = se_dur; }
    public String getSeName() { return se_name; }
    public void setSeName(String se_name) { this.se_name = se_name; }
    /**
     * setKind and setCode also write se_code, and getKind reads it.
     */
    public String getSeCode() { return se_code; }
    public void setSeCode(String se_code) { this.se_code = se_code; }
    public String getSeAc() { return se_ac; }
    public void setSeAc(String se_ac) { this.se_ac = se_ac; }
    public String getSePt() { return se_pt; }
    public void setSePt(String se_pt) { this.se_pt = se_pt; }
    public String getSeOt() { return se_ot; }
    public void setSeOt(String se_ot) { this.se_ot = se_ot; }
    public String getSeOid() { return se_oid; }
    public void setSeOid(String se_oid) { this.se_oid = se_oid; }
    public String getSeOsn() { return se_osn; }
    public void setSeOsn(String se_osn) { this.se_osn = se_osn; }
    public String getSeOids() { return se_oids; }
    public void setSeOids(String se_oids) { this.se_oids = se_oids; }
    public String getSeCid() { return se_cid; }
    public void setSeCid(String se_cid) { this.se_cid = se_cid; }
    public String getSeCsn() { return se_csn; }
    public void setSeCsn(String se_csn) { this.se_csn = se_csn; }
    public String getSeSw() { return se_sw; }
    public void setSeSw(String se_sw) { this.se_sw = se_sw; }
    public String getSeOam() { return se_oam; }
    public void setSeOam(String se_oam) { this.se_oam = se_oam; }
    public String getSeOno() { return se_ono; }
    public void setSeOno(String se_ono) { this.se_ono = se_ono; }
    public String getSePp() { return se_pp; }
    public void setSePp(String se_pp) { this.se_pp = se_pp; }
    public String getSeSu() { return se_su; }
    public void setSeSu(String se_su) { this.se_su = se_su; }
    public String getSeEx() { return se_ex; }
    public void setSeEx(String se_ex) { this.se_ex = se_ex; }
    public String getSeSoid() { return se_soid; }
    public void setSeSoid(String se_soid) { this.se_soid = se_soid; }
    public String getSeAoid() { return se_aoid; }
    public void setSeAoid(String se_aoid) { this.se_aoid = se_aoid; }
    public String getSeOst() { return se_ost; }
    public void setSeOst(String se_ost) { this.se_ost = se_ost; }
    public String getTz() { return tz; }
    public void setTz(String tz) { this.tz = tz; }
    /**
     * setUserId also writes uid.
     */
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    /**
     * setDeviceId writes UUID.
     */
    public String getUUID() { return UUID; }
    public void setUUID(String UUID) { this.UUID = UUID; }
    /**
     * vt is written by setVt, setTimestamp and setTime, and whichever runs last decides the record
     * time.
     */
    public String getVt() { return vt; }
    public void setVt(String vt) { this.vt = vt; }

    // 语义字段
    /** 事件时间，也作记录时间 vt，直到 setTime 另行指定（上报头 TACODE 由各条 vt 算出） */
    public void setTimestamp(String v) { se_vt = vt = v; }
    /**
     * The two share se_code: after setKind("view") then setCode("click"), getKind() returns
     * "click".
     */
    public void setKind(String v) { se_code = v; }
    public void setCode(String v) { se_code = v; }
    public void setPageTitle(String v) { se_pt = v; }
    public void setPageIndex(String v) { se_no = v; }
    public void setExtra(String v) { se_ex = v; }
    public void setPosition(String v) { se_ono = v; }
    public void setLabel(String v) { se_name = v; }
    public void setUrl(String v) { se_dur = v; }
    public void setHost(String v) { ip = v; }
    public void setClientId(String v) { se_cid = v; }
    public void setSource(String v) { se_ot = v; }
    public void setValue(String v) { se_oid = v; }
    public void setFlag(String v) { se_su = v; }
    public void setPercent(String v) { se_pp = v; }
    public void setAppVersion(String v) { av = v; }
    public void setOsVersion(String v) { ov = v; }
    public void setModel(String v) { dm = v; }
    public void setNetworkType(String v) { nt = v; }
    public void setLocale(String v) { lang = v; }
    public void setDuration(String v) { dur = v; }
    public void setScreen(String v) { sh = v; }
    public void setResolution(String v) { sw = v; }
    public void setUserId(String v) { uid = v; }
    public void setLatitude(String v) { lat = v; }
    public void setLongitude(String v) { lng = v; }
    public void setDeviceId(String v) { UUID = v; }
    public void setSessionToken(String v) { pv = v; }
    public void setSdkVersion(String v) { sv = v; }
    public void setPackageName(String v) { bid = v; }
    public void setAppName(String v) { an = v; }
    public void setPreviousSource(String v) { refer = v; }
    /**
     * Rewrites only vt: setTimestamp("a") then setTime("b") leaves se_vt as "a" and vt as "b".
     */
    public void setTime(String v) { vt = v; }
    public void setSessionId(String v) { sessionId = v; }
    public void setPageUrl(String v) { pageUrl = v; }
    public void setReferrer(String v) { referrer = v; }
    public void setSourceName(String v) { sourceName = v; }
    public void setLevel(String v) { level = v; }
    public void setStatus(String v) { status = v; }
    public void setTargetName(String v) { targetName = v; }
    public void setBrand(String v) { brand = v; }
    public void setPlatform(String v) { platform = v; }
    public void setUa(String v) { ua = v; }
    public void setImei(String v) { imei = v; }
    public void setMac(String v) { mac = v; }
    /**
     * These read columns under semantic names: getKind reads se_code, getName reads e_key and
     * getPreviousSource reads refer.
     */
    public String getKind() { return se_code; }
    public String getName() { return e_key; }
    public String getPreviousSource() { return refer; }
    /**
     * new Event().setName("open").setCategory("page") chains, but any void setter appended
     * afterwards ends the chain.
     */
    public Event setName(String v) { e_key = v; return this; }
    public Event setCategory(String v) { e_type = v; return this; }
    public Event setAppId(String v) { mpId = v; return this; }
}
