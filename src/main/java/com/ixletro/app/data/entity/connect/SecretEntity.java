/*
 * Server connection settings parsed from JSON: id, name, host, port, encryption name, password,
 * remark, a nested LineEntity and a set of extra string options. Fields without annotations bind
 * to keys of their own name. Annotated fields take snake_case keys such as line_id, v2_request or
 * r_obfs_params. The class only stores values, so it does not check port range, empty hosts or
 * missing options; callers must do that.
 */
package com.ixletro.app.data.entity.connect;

import com.alibaba.fastjson.annotation.JSONField;

public class SecretEntity {
    private String id;

    private String name;

    /**
     * Port is a primitive int, so a port missing from the JSON reads as 0 rather than null; pc
     * behaves the same way.
     */
    private int port;

    private String host;

    private String encrypt;

    /**
     * The password is kept and returned exactly as received, with no transformation in this class.
     */
    private String password;

    private String remark;

    /**
     * Both the nested line object and lineId can be filled, and nothing here keeps them in
     * agreement.
     */
    private LineEntity line;

    @JSONField(name = "line_id")
    private String lineId;

    private int pc;

    /**
     * The four v2 and r_ option groups are all plain Strings, so any structured value inside them
     * stays unparsed until a caller reads it.
     */
    @JSONField(name = "v2_header_value")
    private String v2header;

    @JSONField(name = "v2_network_value")
    private String v2network;

    @JSONField(name = "v2_request")
    private String v2request;

    @JSONField(name = "r_protocol")
    private String rProtocol;

    @JSONField(name = "r_protocol_params")
    private String rProtocolParams;

    @JSONField(name = "r_obfs")
    private String rObfs;

    @JSONField(name = "r_obfs_params")
    private String rObfsParams;

    /**
     * The public no-argument constructor lets the JSON mapper create an empty instance and then
     * fill it through the setters.
     */
    public SecretEntity() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getPort() {
        return port;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setLine(LineEntity line) {
        this.line = line;
    }

    public LineEntity getLine() {
        return line;
    }

    public int getPc() {
        return pc;
    }

    public void setPc(int pc) {
        this.pc = pc;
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

    /**
     * Accessors such as getrProtocol keep the field's lowercase r after get. A bean-based mapper
     * derives property names from these, so renaming them can change how they bind.
     */
    public String getrProtocol() {
        return rProtocol;
    }

    public void setrProtocol(String rProtocol) {
        this.rProtocol = rProtocol;
    }

    public String getrProtocolParams() {
        return rProtocolParams;
    }

    public void setrProtocolParams(String rProtocolParams) {
        this.rProtocolParams = rProtocolParams;
    }

    public String getrObfs() {
        return rObfs;
    }

    public void setrObfs(String rObfs) {
        this.rObfs = rObfs;
    }

    public String getrObfsParams() {
        return rObfsParams;
    }

    public void setrObfsParams(String rObfsParams) {
        this.rObfsParams = rObfsParams;
    }
}
