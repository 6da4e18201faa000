// Stand-in for the work module's (net.tfedu work) EnclosureBizService, over the table enclosure.
package net.tfedu.work.service;

import com.we.base.enclosure.dto.EnclosureDto;
import com.we.base.enclosure.param.EnclosureAdd;
import com.we.core.common.util.Util;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.tfedu.work.form.EnclosureBizAddForm;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class EnclosureBizService implements IEnclosureBizService {

    @Autowired
    private NamedParameterJdbcTemplate jdbc;

    @Override
    public List<EnclosureDto> queryEnclosure(long fromId, int fromType) {
        return queryEnclosureBatch(Collections.singletonList(fromId), fromType);
    }

    @Override
    public List<EnclosureDto> queryEnclosureBatch(List<Long> fromIds, int fromType) {
        if (Util.isEmpty(fromIds)) {
            return Collections.emptyList();
        }
        return jdbc.query("select * from enclosure where from_id in (:fromIds) and from_type = :fromType order by id",
                new MapSqlParameterSource("fromIds", fromIds).addValue("fromType", fromType), BeanPropertyRowMapper.newInstance(EnclosureDto.class));
    }

    /**
     * 用表单中的附件替换 exerciseId/fromType 下原有的附件
     */
    @Override
    public void setWorkAudioAttachment(EnclosureBizAddForm form) {
        jdbc.update("delete from enclosure where from_id = :exerciseId and from_type = :fromType", new BeanPropertySqlParameterSource(form));
        Date now = new Date();
        for (EnclosureAdd add : form.getWorkEnclosure()) {
            jdbc.update("insert into enclosure (from_id, from_type, file_type, name, path, page_number, order_number, create_time)"
                            + " values (:fromId, :fromType, :fileType, :name, :path, :pageNumber, :orderNumber, :createTime)",
                    new MapSqlParameterSource()
                            .addValue("fromId", form.getExerciseId()).addValue("fromType", form.getFromType()).addValue("fileType", form.getFileType())
                            .addValue("name", add.getName()).addValue("path", add.getPath()).addValue("pageNumber", add.getPageNumber())
                            .addValue("orderNumber", add.getOrderNumber()).addValue("createTime", now));
        }
    }
}
