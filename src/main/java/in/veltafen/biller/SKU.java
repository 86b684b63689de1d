package in.veltafen.biller;

/**
 * One store product as the biller reports it: id and localised price, with its description and
 * type.
 */
public class SKU {
	private String id;
	private String price;
	private String description;
	private String type;

	public SKU(String id, String price) {
		this.id = id;
		this.price = price;
	}

	public String getId() {
		return id;
	}

	public String getPrice() {
		return price;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setType(String type) {
		this.type = type;
	}
}
