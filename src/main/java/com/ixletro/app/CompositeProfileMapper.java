package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.CourseCatalog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Maps a VIP plan to what the purchase screens read (CourseCatalog). The plan's payType and
 * payMerchant are comma-separated lists, read by index as the pay tags and their merchants; its
 * pay types and prices go through the two item mappers.
 */
public class CompositeProfileMapper extends BaseConverter<CompositeProfileSource, CourseCatalog> {
    BadgeMapper basicMapper;
    SimpleInfoMapper simpleMapper;

    @Inject
    CompositeProfileMapper(BadgeMapper basicMapper, SimpleInfoMapper simpleMapper) {
        this.basicMapper = basicMapper;
        this.simpleMapper = simpleMapper;
    }

    @Override
    public CourseCatalog map(CompositeProfileSource from) {
        if (from == null) {
            return null;
        }
        CourseCatalog to = new CourseCatalog();
        to.setStatus(from.getId());
        to.setTitle(from.getName());
        to.setSubtitle(from.getVipName());
        to.setDetailUrl(from.getVipName());
        to.setPrice(from.getPrice());
        to.setSummary(from.getPrice());
        to.setCoverUrl(from.getDurationName());
        to.setTags(split(from.getPayType()));
        to.setPayMerchant(split(from.getPayMerchant()));
        to.setLessons(simpleMapper.convertList(from.getPayTypes()));
        to.setSections(basicMapper.convertList(from.getPrices()));
        return to;
    }

    private static List<String> split(String list) {
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(list.split(",")));
    }
}
