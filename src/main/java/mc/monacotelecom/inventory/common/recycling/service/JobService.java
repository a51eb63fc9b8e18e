/*
 * Paged query-by-example search over a job history repository. Its Class object gives the concrete
 * entity type used as the probe.
 */
package mc.monacotelecom.inventory.common.recycling.service;

import lombok.AllArgsConstructor;
import mc.monacotelecom.inventory.common.recycling.dtos.SearchJobHistoryDTO;
import mc.monacotelecom.inventory.common.recycling.entities.BaseJobHistory;

import org.springframework.beans.BeanUtils;
import org.springframework.data.domain.Example;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

@AllArgsConstructor
public class JobService<T extends BaseJobHistory> {

    private final JpaRepository<T, Long> jobHistoryRepository;

    private final Class<T> jobHistoryClass;

    /**
     * Rows whose fields equal the parameters that are set; the others match every row.
     */
    public Page<T> search(SearchJobHistoryDTO searchJobHistoryDTO, Pageable pageable) {
        T probe = BeanUtils.instantiateClass(this.jobHistoryClass);
        // The filter carries only jobName and status, so the probe's id and dates stay null and
        // add no condition.
        BeanUtils.copyProperties(searchJobHistoryDTO, probe);
        return this.jobHistoryRepository.findAll(Example.of(probe), pageable);
    }

}
