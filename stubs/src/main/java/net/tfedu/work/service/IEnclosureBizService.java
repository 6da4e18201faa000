// Stand-in for the work module's (net.tfedu work) IEnclosureBizService.
package net.tfedu.work.service;

import com.we.base.enclosure.dto.EnclosureDto;

import java.util.List;

import net.tfedu.work.form.EnclosureBizAddForm;

public interface IEnclosureBizService {

    List<EnclosureDto> queryEnclosure(long fromId, int fromType);

    List<EnclosureDto> queryEnclosureBatch(List<Long> fromIds, int fromType);

    void setWorkAudioAttachment(EnclosureBizAddForm form);
}
