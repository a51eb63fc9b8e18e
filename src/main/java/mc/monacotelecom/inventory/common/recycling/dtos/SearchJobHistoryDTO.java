/*
 * Optional filter fields for searching job history by job name and by status.
 */
package mc.monacotelecom.inventory.common.recycling.dtos;

import lombok.Data;

@Data
public class SearchJobHistoryDTO {

    private String jobName;

    private String status;

}
