/*
 * Copies a SecretModel onto a connection Secret unchanged, including password, encryption and
 * protocol settings, and converts the nested line through the injected LineConverter; a null model
 * gives null.
 */
package com.ixletro.app;

import com.ixletro.app.connect.bean.Secret;

import javax.inject.Inject;

public class SecretConverter extends BaseConverter<SecretModel, Secret> {
    private LineConverter lineConverter;

    @Inject
    SecretConverter(LineConverter lineConverter) {
        this.lineConverter = lineConverter;
    }

    @Override
    public Secret convert(SecretModel data) {
        if (data == null) return null;
        Secret bean = new Secret();
        bean.setId(data.getId());
        bean.setLineId(data.getLineId());
        bean.setName(data.getName());
        bean.setPort(data.getPort());
        bean.setPc(data.getPc());
        bean.setHost(data.getHost());
        bean.setEncrypt(data.getEncrypt());
        bean.setPassword(data.getPassword());
        bean.setRemark(data.getRemark());
        // A null nested line becomes a null Line because LineConverter returns null for null
        // input; the Secret is still built and returned.
        bean.setLine(lineConverter.convert(data.getLine()));
        bean.setV2header(data.getV2header());
        bean.setV2network(data.getV2network());
        bean.setV2request(data.getV2request());
        bean.setRProtocol(data.getRProtocol());
        bean.setRProtocolParams(data.getRProtocolParams());
        bean.setRObfs(data.getRObfs());
        bean.setRObfsParams(data.getRObfsParams());
        return bean;
    }
}
