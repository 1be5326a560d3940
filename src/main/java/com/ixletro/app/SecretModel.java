/*
 * Carries one connection secret from the use case to the presentation layer as plain mutable
 * fields with getters and setters. Nothing is checked or derived here: each setter stores only its
 * own field, and each getter returns it as stored, so string fields read null and the two int
 * fields read 0 until set.
 */
package com.ixletro.app;

/**
 * The current line's connection secret as the use case hands it on (SecretConverter2 fills it from SecretEntity).
 */
public class SecretModel {

    private String id;
    /**
     * Held apart from line; nothing here keeps the id and the ItemInfo in step, so setting one
     * leaves the other as it was.
     */
    private String lineId;
    private String name;
    /**
     * A primitive int, so an unset port reads 0 rather than null, and a caller can't tell it from
     * an explicit 0.
     */
    private int port;
    /**
     * Also a primitive int that reads 0 until set; no range is checked.
     */
    private int pc;
    private String host;
    private String encrypt;
    /**
     * Stored and returned exactly as given, as a plain String.
     */
    private String password;
    private String remark;
    /**
     * The setter keeps the reference it is given, so later changes to that ItemInfo show through
     * this model.
     */
    private ItemInfo line;
    /**
     * The three v2 fields are independent strings; none is parsed or checked against another here.
     */
    private String v2header;
    private String v2network;
    private String v2request;
    /**
     * Accessors for the r-prefixed fields are spelled getR.../setR... (getRProtocol), so any code
     * that maps properties by accessor name must use that spelling.
     */
    private String rProtocol;
    private String rProtocolParams;
    private String rObfs;
    private String rObfsParams;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getPc() {
        return pc;
    }

    public void setPc(int pc) {
        this.pc = pc;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ItemInfo getLine() {
        return line;
    }

    public void setLine(ItemInfo line) {
        this.line = line;
    }

    public String getV2header() {
        return v2header;
    }

    public void setV2header(String v2header) {
        this.v2header = v2header;
    }

    public String getV2network() {
        return v2network;
    }

    public void setV2network(String v2network) {
        this.v2network = v2network;
    }

    public String getV2request() {
        return v2request;
    }

    public void setV2request(String v2request) {
        this.v2request = v2request;
    }

    public String getRProtocol() {
        return rProtocol;
    }

    public void setRProtocol(String rProtocol) {
        this.rProtocol = rProtocol;
    }

    public String getRProtocolParams() {
        return rProtocolParams;
    }

    public void setRProtocolParams(String rProtocolParams) {
        this.rProtocolParams = rProtocolParams;
    }

    public String getRObfs() {
        return rObfs;
    }

    public void setRObfs(String rObfs) {
        this.rObfs = rObfs;
    }

    public String getRObfsParams() {
        return rObfsParams;
    }

    public void setRObfsParams(String rObfsParams) {
        this.rObfsParams = rObfsParams;
    }
}
