/*
 * Maps a SecretEntity onto a new SecretModel. It copies the connection and credential fields
 * directly and converts the nested line through LineConverter2. The converter is injected, so both
 * mappings share one LineEntity-to-ItemInfo rule.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.connect.SecretEntity;

import javax.inject.Inject;

public class SecretConverter2 extends BaseConverter<SecretEntity, SecretModel> {
    /**
     * Used only for the nested line. Because its convert returns null for null, a secret without a
     * line gets a null line.
     */
    private LineConverter2 lineConverter;

    @Inject
    SecretConverter2(LineConverter2 lineConverter) {
        this.lineConverter = lineConverter;
    }

    @Override
    public SecretModel convert(SecretEntity entity) {
        // A null entity maps to null, matching the other converters.
        if (entity == null) {
            return null;
        }
        SecretModel secretEntity = new SecretModel();
        secretEntity.setId(entity.getId());
        secretEntity.setLineId(entity.getLineId());
        secretEntity.setName(entity.getName());
        secretEntity.setPort(entity.getPort());
        secretEntity.setPc(entity.getPc());
        secretEntity.setHost(entity.getHost());
        secretEntity.setEncrypt(entity.getEncrypt());
        secretEntity.setPassword(entity.getPassword());
        secretEntity.setRemark(entity.getRemark());
        secretEntity.setLine(lineConverter.convert(entity.getLine()));
        secretEntity.setV2header(entity.getV2header());
        secretEntity.setV2network(entity.getV2network());
        secretEntity.setV2request(entity.getV2request());
        // The four r-prefixed fields are read through lowercase-r getters and written through
        // uppercase-R setters. The names differ only in that case.
        secretEntity.setRProtocol(entity.getrProtocol());
        secretEntity.setRProtocolParams(entity.getrProtocolParams());
        secretEntity.setRObfs(entity.getrObfs());
        secretEntity.setRObfsParams(entity.getrObfsParams());
        return secretEntity;
    }
}
