package mc.monacotelecom.inventory.common.recycling.dtos;

import lombok.Data;

/**
 * Query parameters of the job history search; one left out matches every row.
 */
@Data
public class SearchJobHistoryDTO {

    private String jobName;

    private String status;

}
